/*
 * Drives JUTUtils end to end: each case builds a session JSON, signs it with SignInStub and checks
 * what parsing and the queries return. Only the expire time, login type and mep object vary
 * between cases, so a failure points at one of those. Signing and parsing read the same key files,
 * so both the default file and jut-test.properties must be on the test classpath.
 */
package com.ralsarex.uac.jut.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsarex.uac.jut.security.SecretKeyUtil;
import com.ralsarex.uac.jut.security.SecurityECS;
import com.ralsarex.uac.jut.stub.SignInStub;
import com.ralsarex.uac.jut.vo.ProductVo;
import com.ralsarex.uac.jut.vo.UserTokenVo;

import java.util.List;

import org.junit.Test;

/**
 * JUTUtils各项功能的测试，JUT由登录替身签发
 */
public class JUTUtilsTest
{
	/**
	 * Expire time the tests treat as unexpired; "1000" serves as the expired case throughout.
	 */
	private static final String FUTURE = "4102444800000";

	private static final String MEP = "{\"st\":\"PAY,SHOP\",\"rbl\":\"C2_E101,C3_E102\"}";

	/**
	 * The second product carries df "00" and pi P1, which the default-product tests expect; keep
	 * both products in this order, because later assertions index them as 0 and 1.
	 */
	private static String json(String et, String lt, String mep)
	{
		return "{\"bci\":\"C1\",\"cpi\":\"P1\",\"et\":\"" + et + "\",\"llt\":\"L1\",\"lci\":\"C0\",\"nn\":\"N1\","
				+ "\"vs\":\"V1\",\"lt\":\"" + lt + "\",\"jpl\":[{\"ac\":\"010\",\"br\":\"B\",\"cc\":\"011\",\"ci\":\"C2\","
				+ "\"df\":\"01\",\"iiu\":\"0\",\"pai\":\"PA\",\"pan\":\"PN\",\"pi\":\"P2\",\"pt\":\"02\",\"pr\":\"11\","
				+ "\"sts\":\"S\",\"uts\":\"U\"},{\"ci\":\"C1\",\"df\":\"00\",\"pi\":\"P1\"}],\"mep\":" + mep + "}";
	}

	private static String jut(String et, String lt, String mep)
	{
		return SignInStub.issueJut(json(et, lt, mep), "jut01", null);
	}

	private static String goodJut()
	{
		return jut(FUTURE, "01", MEP);
	}

	@Test
	public void parseLoginCookieMapsEveryFieldAndProduct()
	{
		UserTokenVo user = JUTUtils.parseLoginCookie(goodJut());
		assertEquals("C1 P1 " + FUTURE + " L1 C0 N1 V1 01", String.join(" ", user.getBindCustID(),
				user.getCurrentID(), user.getExpireTime(), user.getLastLoginTime(), user.getLoginCustid(),
				user.getNickName(), user.getVerifyState(), user.getLoginType()));
		ProductVo product = user.getProductList().get(0);
		assertEquals("010 B 011 C2 01 0 PA PN P2 02 11 S U", String.join(" ", product.getAreaCode(),
				product.getBrand(), product.getCityCode(), product.getCustID(), product.getDefaultFlag(),
				product.getIsINUser(), product.getPackageID(), product.getPackageName(), product.getProductID(),
				product.getProductType(), product.getProvinceID(), product.getStatus(), product.getUserTypeStatus()));
		assertEquals("P1", user.getProductList().get(1).getProductID());
		assertEquals("PAY,SHOP", user.getMapExtraParam().get("st"));
	}

	@Test
	public void parseLoginCookieRefusesEmptyTamperedExpiredAndWronglyKeyedJut()
	{
		assertNull(JUTUtils.parseLoginCookie(""));
		String good = goodJut();
		String password = SecretKeyUtil.getInstance().getSecurityPassword("jut01", null);
		// The last 24 characters of a jut01 JUT are the encrypted key name: 5 bytes pad to one
		// 16-byte block, which Base64 writes as 24 characters. Reusing them with a body whose
		// digest is "0" keeps the key valid, so only the digest can make parsing fail.
		String tampered = SecurityECS.getEncryptString("0$" + json(FUTURE, "01", MEP), password)
				+ good.substring(good.length() - 24);
		assertNull(JUTUtils.parseLoginCookie(tampered));
		// Same JSON with expire time 1000, so only expiry can make this fail.
		assertNull(JUTUtils.parseLoginCookie(jut("1000", "01", MEP)));
		// jut02只在测试配置中；jut01在测试配置中的密钥不同
		String otherKey = SignInStub.issueJut(json(FUTURE, "01", MEP), "jut02", "jut-test.properties");
		assertNull(JUTUtils.parseLoginCookie(otherKey));
		assertNull(JUTUtils.parseLoginCookie(good, "jut-test.properties"));
	}

	@Test
	public void parseLoginCookieWithNamedSettings()
	{
		String jut = SignInStub.issueJut(json(FUTURE, "01", MEP), "jut02", "jut-test.properties");
		// Succeeds only when the same named file is used for both signing and parsing.
		assertEquals("C1", JUTUtils.parseLoginCookie(jut, "jut-test.properties").getBindCustID());
	}

	@Test
	public void isLogin()
	{
		assertTrue(JUTUtils.isLogin(goodJut()));
		assertFalse(JUTUtils.isLogin(jut("1000", "01", MEP)));
		UserTokenVo user = JUTUtils.parseLoginCookie(goodJut());
		// Changes the parsed object only, showing that isLogin(user) does not look at the JUT
		// again.
		user.setExpireTime("1000");
		assertFalse(JUTUtils.isLogin(user));
	}

	@Test
	public void getDefaultProduct()
	{
		assertEquals("P1", JUTUtils.getDefaultProduct(goodJut()).getProductID());
		// The JSON form returns a JsonProductVo, hence getPi instead of getProductID.
		assertEquals("P1", JUTUtils.getDefaultProduct(JUTUtils.parseLoginCookieJson(goodJut(), null)).getPi());
		UserTokenVo user = JUTUtils.parseLoginCookie(goodJut());
		user.getProductList().get(1).setDefaultFlag("01");
		// With both flags now "01", no product has "00", so there is no default.
		assertNull(JUTUtils.getDefaultProduct(user));
	}

	@Test
	public void getBindServiceNoList()
	{
		List<ProductVo> products = JUTUtils.getBindServiceNoList(goodJut());
		// List order follows the JSON array, not the default flag.
		assertEquals("P2 P1", products.get(0).getProductID() + " " + products.get(1).getProductID());
		assertNull(JUTUtils.getBindServiceNoList(jut("1000", "01", MEP)));
	}

	@Test
	public void isBindSecureTool()
	{
		assertTrue(JUTUtils.isBindSecureTool(goodJut(), "SHOP"));
		assertFalse(JUTUtils.isBindSecureTool(goodJut(), "BANK"));
		// A null st value gives false rather than an exception.
		assertFalse(JUTUtils.isBindSecureTool(jut(FUTURE, "01", "{\"st\":null}"), "PAY"));
		assertFalse(JUTUtils.isBindSecureTool(jut("1000", "01", MEP), "PAY"));
	}

	@Test
	public void loginType()
	{
		UserTokenVo user = JUTUtils.parseLoginCookie(goodJut());
		assertTrue(JUTUtils.isSpecifiedLoginType(user, "01,06"));
		assertFalse(JUTUtils.isSpecifiedLoginType(user, "02,03"));
		assertFalse(JUTUtils.isSpecifiedLoginType((String) null, "01,02"));
		assertTrue(JUTUtils.checkLoginType(user, "isMobileLogin"));
		assertFalse(JUTUtils.checkLoginType(user, "isLanLogin"));
		// A login type code can be checked directly, without a parsed user.
		assertTrue(JUTUtils.checkLoginType("91", "is3rdPartyLogin"));
		assertFalse(JUTUtils.checkLoginType(user, "isNoSuchLogin"));
		assertFalse(JUTUtils.isSpecifiedLoginType((UserTokenVo) null, "01,02"));
		assertFalse(JUTUtils.checkLoginType((UserTokenVo) null, "isMobileLogin"));
	}

	@Test
	public void getBindNoErrorCode()
	{
		assertEquals("E102", JUTUtils.getBindNoErrorCode(goodJut(), "C3"));
		assertEquals("", JUTUtils.getBindNoErrorCode(goodJut(), "C9"));
		// Without an rbl entry the answer is an empty string, as it is for an unknown ID or an
		// expired JUT.
		assertEquals("", JUTUtils.getBindNoErrorCode(jut(FUTURE, "01", "{\"st\":\"PAY\"}"), "C3"));
		assertEquals("", JUTUtils.getBindNoErrorCode(jut("1000", "01", MEP), "C3"));
	}
}
