/*
 * Encrypts digest$JSON by the named key, appending the name under a fixed key.
 */
package com.ralsarex.uac.jut.stub;

import com.ralsarex.uac.jut.common.CommonUtils;
import com.ralsarex.uac.jut.security.SecretKeyUtil;
import com.ralsarex.uac.jut.security.SecurityECS;

/**
 * 登录服务器的替身（stand-in），不是真正的登录服务：
 * 只按JUTUtils读取的格式，由用户会话JSON和密钥名签发JUT，供例子和测试使用。
 */
public class SignInStub
{
	/** 加密密钥名所用的固定密钥，与JUTUtils.getKey中的一致 */
	private static final String KEY_NAME_KEY = "COOKIE_SECURE_KEY_PLACEHOLDER";

	/**
	 * 签发JUT
	 * @param json 用户会话JSON
	 * @param keyName 密钥名
	 * @param propertiesName 密钥配置文件，为null时用默认配置文件
	 * @return JUT
	 */
	public static String issueJut(String json, String keyName, String propertiesName)
	{
		String password = SecretKeyUtil.getInstance().getSecurityPassword(keyName, propertiesName);
		return SecurityECS.getEncryptString(CommonUtils.md5Salt(json) + "$" + json, password)
				+ SecurityECS.getEncryptString(keyName, KEY_NAME_KEY);
	}
}
