/*
 * Reads a session JSON file as UTF-8, signs it into a JUT under the key named jut01 from the
 * default key file, and prints what each JUTUtils query returns for that JUT. A null parse ends
 * the run early, since the later calls need a user or a live JUT. Arguments are read by position,
 * and one that is missing throws ArrayIndexOutOfBoundsException where it is first read.
 */
package com.ralsarex.uac.jut.example;

import com.ralsarex.uac.jut.api.JUTUtils;
import com.ralsarex.uac.jut.stub.SignInStub;
import com.ralsarex.uac.jut.vo.UserTokenVo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.sf.json.JSONObject;

/**
 * 例子：用登录替身为用户会话JSON签发JUT，再用JUTUtils解析并打印各项结果。
 * 参数：用户会话JSON文件 bizCode custId 登录类型列表（如01,06）
 */
public class JUTExample
{
	/**
	 * Passed one by one to checkLoginType; the tests show that a name it does not know gives
	 * false.
	 */
	private static final String[] LOGIN_CHECKS = {"is3rdPartyLogin", "isRegisterLogin", "isTelephoneLogin",
			"isLittleSmartLogin", "isAdslLogin", "isLanLogin", "isServiceNOLogin", "isMobileLogin",
			"isNetCardLogin", "isCompLogin", "isMobileSerPwdLogin", "isMobileRndPwdLogin"};

	public static void main(String[] args) throws Exception
	{
		String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		String jut = SignInStub.issueJut(json, "jut01", null);
		System.out.println("JUT: " + jut);
		UserTokenVo user = JUTUtils.parseLoginCookie(jut);
		System.out.println("isLogin: " + JUTUtils.isLogin(jut));
		if(user == null)
		{
			System.out.println("The user is not logged in (expired or invalid JUT).");
			return;
		}
		System.out.println("userToken: " + JSONObject.fromObject(user));
		System.out.println("defaultProduct: " + JSONObject.fromObject(JUTUtils.getDefaultProduct(jut)));
		// getBindServiceNoList gives null for an expired JUT, so calling size() here relies on the
		// null check above.
		System.out.println("bindServiceNoList: " + JUTUtils.getBindServiceNoList(jut).size() + " products");
		System.out.println("isBindSecureTool(" + args[1] + "): " + JUTUtils.isBindSecureTool(jut, args[1]));
		System.out.println("isSpecifiedLoginType(" + args[3] + "): " + JUTUtils.isSpecifiedLoginType(user, args[3]));
		for(String check : LOGIN_CHECKS)
		{
			System.out.println("checkLoginType(" + check + "): " + JUTUtils.checkLoginType(user, check));
		}
		System.out.println("getBindNoErrorCode(" + args[2] + "): " + JUTUtils.getBindNoErrorCode(jut, args[2]));
	}
}
