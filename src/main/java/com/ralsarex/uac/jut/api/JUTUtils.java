/*
 * Decodes the JUT login cookie into a UserTokenVo session object and answers questions about that
 * session. The cookie's last 24 characters select the decryption key, the rest is decrypted,
 * checked against its digest, parsed from JSON into a JsonUserTokenVo, rejected if expired, and
 * finally copied field by field into a UserTokenVo. Most public queries come as overloads taking
 * the raw cookie, the cookie plus a properties name, or an already parsed UserTokenVo, and the
 * cookie forms parse first and delegate to the UserTokenVo form. A rejected, tampered or expired
 * cookie yields null, which the query methods turn into null, an empty string or false. Login-type
 * checks compare product type codes against fixed code lists, and checkLoginType can pick one of
 * those checks by method name through reflection.
 */
package com.ralsarex.uac.jut.api;

import com.ralsarex.uac.jut.common.CommonUtils;
import com.ralsarex.uac.jut.common.UacCookieConstants;
import com.ralsarex.uac.jut.security.SecretKeyUtil;
import com.ralsarex.uac.jut.security.SecurityECS;
import com.ralsarex.uac.jut.vo.JsonProductVo;
import com.ralsarex.uac.jut.vo.JsonUserTokenVo;
import com.ralsarex.uac.jut.vo.ProductVo;
import com.ralsarex.uac.jut.vo.UserTokenVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 解析JUT，获取用户会话对象的工具类<br>
 * 提供解析JUT和一些判断方法
 * 
 */
public class JUTUtils extends UacCookieConstants
{
	private static Logger log = LoggerFactory.getLogger(JUTUtils.class);
	
	/**
	 * 解析登录后的cookie值（JUT）
	 * @param jut
	 * @return 
	 */
	public static UserTokenVo  parseLoginCookie(String jut)
	{
		return  parseLoginCookie(jut, null);
	}
	
	/**
	 * 使用指定配置解析登录后的cookie值（JUT）
	 * @param jut
	 * @param propertiesName
	 * @return
	 */
	public static UserTokenVo  parseLoginCookie(String jut, String propertiesName)
	{
		// Parsing and expiry checking happen on the JSON form; only a surviving token is
		// converted, so a null from parsing passes straight through as null.
		return turnJsonUserToken2UserToken(parseLoginCookieJson(jut, propertiesName));
	}
	
	/**
	 * 解析JUT，返回未过期的JsonUserTokenVo，已过期时返回null
	 * @param jut
	 * @param propertiesName
	 * @return
	 */
	protected static JsonUserTokenVo  parseLoginCookieJson(String jut, String propertiesName)
	{
		JsonUserTokenVo jsonUserTokenVo = null;
		// An empty result here covers every rejection in parseCookie: empty input, no key, failed
		// decryption, a bad format or a digest mismatch.
		String loginCookie = parseCookie(jut, propertiesName);
		if(CommonUtils.isEmptyString(loginCookie))
		{
			return jsonUserTokenVo;
		}
		try
		{
			jsonUserTokenVo = getJsonUserTokenVo(loginCookie);
			
			// The expiry field is read as epoch milliseconds, and a token whose time equals now
			// still counts as valid. A null token, or a field that is not a number, throws here
			// and ends in the catch below with null.
			if(Long.parseLong(jsonUserTokenVo.getEt()) >= System.currentTimeMillis())
			{
				return jsonUserTokenVo;
				
			}
		}
		catch(Exception e)
		{
			log.debug("Json String to Bean error.\n" + e.getMessage());
			return null;
		}
		return null;
		
	}
	
	/**
	 * 解析JUT
	 * @param jut
	 * @param propertiesName
	 * @return
	 */
	protected static String parseCookie(String jut, String propertiesName)
	{
		// Without this check, a null cookie would throw on the length call below.
		if(CommonUtils.isEmptyString(jut)){
			log.info("Decrypt cookie JUT is an empty string!");
			return "";
		}
		
		//根据cookie值长度截取获取解密密钥
		String securityKey = "";
		try
		{
			// A cookie shorter than 24 characters makes substring throw; that is caught, the key
			// stays empty and the check below rejects the cookie. For a 100-character cookie,
			// characters 76 to 99 form the key part and 0 to 75 the ciphertext.
			securityKey = getKey(jut.substring(jut.length() - 24, jut.length()), 
					propertiesName);
		}
		catch(Exception e)
		{
			log.error("Get security key error.\n" + e.getMessage());
		}
		
		if(CommonUtils.isEmptyString(securityKey)){
			log.info("Decrypt security key is an empty string!");
			return "";
		}
		
		log.debug("before decrypt cookie");
		//根据cookie值长度截取获取加密文本,然后解密
		String decryptString = SecurityECS.getDecryptString(
				jut.substring(0, jut.length() - 24), securityKey);
		
		log.debug("after decrypt cookie");
		if(CommonUtils.isEmptyString(decryptString)){
			log.info("After decrypt cookie is null, maybe the following resons:\n" +
					"1.Get the wrong JUT cookie value.\n2.Get the wrong decrypt security key.\nPlease check it out.");
			return "";
		}
		
		//判断解密后字符串是否被修改，规则：以$进行分割，若分割后不是由两段组成，即可认为被修改。
		String[] splitStr = decryptString.split("\\$");
		// Decrypted text must have the form digest$payload. A payload containing its own $ splits
		// into more parts and is rejected, and a trailing $ with nothing after it leaves one part
		// because split drops trailing empty strings.
		if(splitStr.length != 2){
			log.info("logincookie is modified!");
			return "";
		}
		
		//判断摘要是否正确
		if (!splitStr[0].equals(CommonUtils.md5Salt(splitStr[1]))){
			log.info("logincookie is modified!");
			return "";
		}
		return splitStr[1];
	}
	
	/**
	 * 获取解密密钥
	 * @param encryptedKeyName
	 * @param propertiesName
	 * @return
	 */
	protected static String getKey(String encryptedKeyName, String propertiesName)
	{		
		// The 24-character key part is itself decrypted with a fixed constant, and the resulting
		// name is resolved to the real password by SecretKeyUtil, using the given properties name,
		// null included.
		return SecretKeyUtil.getInstance().getSecurityPassword(
				SecurityECS.getDecryptString(encryptedKeyName, "COOKIE_SECURE_KEY_PLACEHOLDER")
				,propertiesName);
	}

	/**
	 * 取得JsonUserTokenVo
	 * @param decryptString
	 * @return
	 */
	protected static JsonUserTokenVo getJsonUserTokenVo(String decryptString)
	{
		// After the first bean conversion the product list holds generic objects, not
		// JsonProductVo instances.
		JsonUserTokenVo jsonUserTokenVo = (JsonUserTokenVo)jsonStr2Vo(decryptString, JsonUserTokenVo.class);
		if(jsonUserTokenVo == null || jsonUserTokenVo.getJpl() == null) 
		{
			return jsonUserTokenVo;
		}
		
		// Each element is re-serialised to JSON and converted again so that later loops, such as
		// getDefaultProduct, can treat the list elements as JsonProductVo.
		List<JsonProductVo> jpl = new ArrayList<JsonProductVo>();
		for(int i = 0; i < jsonUserTokenVo.getJpl().size(); i ++)
		{
			jpl.add((JsonProductVo) JSONObject.toBean(
					JSONObject.fromObject(jsonUserTokenVo.getJpl().get(i)), JsonProductVo.class));
		}
		jsonUserTokenVo.setJpl(jpl);
		return jsonUserTokenVo;
	}
	
	/**
	 * 判断用户是否登录
	 * @param jut
	 * @return true|false
	 */
	public static boolean isLogin(String jut)
	{
		return isLogin(jut, null);
	}
	
	/**
	 * 判断用户是否登录
	 * @param jut
	 * @param propertiesName
	 * @return true|false
	 */
	public static boolean isLogin(String jut, String propertiesName)
	{
		return isLogin(parseLoginCookie(jut, propertiesName));
	}
	
	/**
	 * 判断用户是否登录
	 * @param userTokenVo
	 * @return
	 */
	public static boolean isLogin(UserTokenVo userTokenVo)
	{
		// Expiry is checked again because a UserTokenVo may be passed in directly. A non-numeric
		// expire time throws NumberFormatException to the caller rather than returning false.
		return (userTokenVo == null) 
			? false
			: (Long.parseLong(userTokenVo.getExpireTime()) >= System.currentTimeMillis());
	}
	
	/**
	 * 获取用户默认绑定的产品信息
	 * @param jut
	 * @return ProductVo
	 */
	public static ProductVo getDefaultProduct(String jut)
	{
		return getDefaultProduct(jut, null);
	}
	
	/**
	 * 获取用户默认绑定的产品信息
	 * @param jut
	 * @param propertiesName
	 * @return ProductVo
	 */
	public static ProductVo getDefaultProduct( String jut, String propertiesName)
	{
		return  getDefaultProduct(parseLoginCookie(jut, propertiesName));
	}
	
	/**
	 * 获取用户默认绑定的产品信息
	 * @param userTokenVo
	 * @return ProductVo
	 */
	public static ProductVo getDefaultProduct (UserTokenVo userTokenVo)
	{
		if(userTokenVo == null){
			return null;
		}
		ProductVo productVo = null;
		List<ProductVo> jpList = userTokenVo.getProductList();
		if(jpList == null || jpList.size() == 0){
			return null;
		}
		
		// Returns the first product whose default flag is "00". If no product carries that flag,
		// the result stays null, just as for an empty list.
		for(ProductVo jpv : jpList)
		{
			if("00".equals(jpv.getDefaultFlag()))
			{
				productVo = jpv;
				break;
			}
		}
		return productVo;
	}
	
	/**
	 * 获取用户默认绑定的产品信息
	 * @param jsonUserTokenVo
	 * @return JsonProductVo
	 */
	public static JsonProductVo getDefaultProduct (JsonUserTokenVo jsonUserTokenVo)
	{
		if(jsonUserTokenVo == null){
			return null;
		}
		JsonProductVo jsonProductVo = null;
		List<JsonProductVo> jpList = jsonUserTokenVo.getJpl();
		if(jpList == null || jpList.size() == 0){
			return null;
		}
		
		for(JsonProductVo jpv : jpList)
		{
			// Same selection as the UserTokenVo version, but reading the df field of the JSON
			// product form.
			if("00".equals(jpv.getDf()))
			{
				jsonProductVo = jpv;
				break;
			}
		}
		return jsonProductVo;
	}
	
	/**
	 * 判断用户是否绑定安全工具<br>
	 * @param bizCode 业务标识
	 * @param jut
	 * @return true:已绑定安全工具
	 */
	public static boolean isBindSecureTool(String jut, String bizCode)
	{
		return isBindSecureTool(parseLoginCookie(jut, null), bizCode);
	}
	/**
	 * 判断用户是否绑定安全工具<br>
	 * @param bizCode 业务标识
	 * @param jut
	 * @return true:已绑定安全工具
	 */
	public static boolean isBindSecureTool(String jut, String propertiesName, String bizCode)
	{
		return isBindSecureTool (parseLoginCookie(jut, propertiesName), bizCode);
	}
	/**
	 * 判断用户是否绑定安全工具<br>
	 * @param bizCode 业务标识
	 * @param userTokenVo
	 * @return true:已绑定安全工具
	 */
	public static boolean isBindSecureTool(UserTokenVo userTokenVo, String bizCode)
	{
		// The extra parameter map is scanned value by value; the key names play no part in the
		// match.
		Map secureinfo = userTokenVo == null ? null : userTokenVo.getMapExtraParam();
		if(secureinfo == null){
			return false;
		}else{
			for (Iterator it = secureinfo.entrySet().iterator(); it.hasNext();) 
			{  
				Entry<String,String> entry = (Entry<String,String>) it.next();  
				// String.valueOf turns a null value into the text "null", so null entries are
				// skipped before indexOf is called. A value matches when bizCode appears anywhere
				// inside it as a substring.
				if(!"null".equals(String.valueOf(entry.getValue())) 
						&& entry.getValue().indexOf(bizCode) >= 0)
				{
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * 判断登录类型是否是指定的登录类型
	 * @param userTokenVo
	 * @param specifiedLoginType
	 * @return
	 */
	public static boolean isSpecifiedLoginType(UserTokenVo userTokenVo, String specifiedLoginType)
	{
		return userTokenVo != null && isSpecifiedLoginType(userTokenVo.getLoginType(), specifiedLoginType);
	}
	
	/**
	 * 判断登录类型是否是指定的登录类型
	 * @param loginType
	 * @param specifiedLoginType
	 * @return
	 */
	public static boolean isSpecifiedLoginType(String loginType, String specifiedLoginType)
	{
		return isExist(loginType, specifiedLoginType);
	}
	
	/**
	 * 判断登录类型的方法
	 * @param userTokenVo
	 * @param checkType
	 * @return
	 */
	public static boolean checkLoginType(UserTokenVo userTokenVo, String checkType)
	{
		return userTokenVo != null && checkLoginType(userTokenVo.getLoginType(), checkType);
	}
	
	/**
	 * 判断登录类型的方法.
	 * 判断方法为本类中的私有方法，方法名命名规则：isXXXLogin(String productType)
	 * 本方法接收完整的判断方法名，通过反射调用
	 * @param productType
	 * @param checkType
	 * @return
	 */
	public static boolean checkLoginType(String productType, String checkType)
	{
		try {
			// The method is looked up among JUTUtils' own declared methods, so the private
			// isXXXLogin checks can be reached. Renaming one of them silently breaks callers that
			// pass the old name. The first invoke argument is ignored because the targets are
			// static.
			return (Boolean)JUTUtils.class.getDeclaredMethod(checkType, 
					String.class).invoke(JUTUtils.class, productType);
		} catch (Exception e) {
			// An unknown method name, a non-Boolean result or an exception inside the check, such
			// as a non-numeric code in is3rdPartyLogin, all end here and yield false.
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 获取用户下绑定的产品列表
	 * @param jut
	 * @return List<ProductVo>
	 */
	public static List<ProductVo> getBindServiceNoList(String jut)
	{
		return getBindServiceNoList(jut, null);
	}
	
	/**
	 * 获取用户下绑定的产品列表
	 * @param jut
	 * @param propertiesName
	 * @return List<ProductVo>
	 */
	public static List<ProductVo> getBindServiceNoList (String jut, String propertiesName)
	{
		return  getBindServiceNoList(parseLoginCookie(jut, propertiesName));
	}
	
	/**
	 * 获取用户下绑定的产品列表
	 * @param userTokenVo
	 * @return
	 */
	public static List<ProductVo> getBindServiceNoList(UserTokenVo userTokenVo)
	{
		// The list is returned as it was set on the token, and it may be null when the cookie
		// carried no products.
		return userTokenVo == null ? null : userTokenVo.getProductList();
	}
	
	/**
	 * 是否是第三方登录
	 * @param productType
	 * @return
	 */
	private static boolean is3rdPartyLogin(String productType) {
		// Codes are compared numerically here, unlike the other checks: "91" gives true and "90"
		// gives false. A non-numeric or null code throws NumberFormatException.
		return Integer.parseInt(productType) > 90;
	}
	
	/**
	 * 是否是注册登录
	 * @param productType
	 * @return
	 */
	private static boolean isRegisterLogin(String productType) {
		return "05".equals(productType);
	}
	
	/**
	 * 是否是固话（小号类型）登录
	 * @param productType
	 * @return
	 */
	private static boolean isTelephoneLogin(String productType) {
		return "02".equals(productType);
	}

	/**
	 * 是否是小号类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isLittleSmartLogin(String productType) {
		return "08".equals(productType);
	}
	
	/**
	 * 是否是ADSL类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isAdslLogin(String productType) {
		return "03".equals(productType);
	}

	/**
	 * 是否是LAN宽带类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isLanLogin(String productType) {
		return "04".equals(productType);
	}

	/**
	 * 是否是Service NO类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isServiceNOLogin(String productType) {
		// Each code list is matched by isExist, so for example "03" is found in this list and "05"
		// is not.
		return isExist(productType, "01,02,03,04,06,08,11,16");
	}

	/**
	 * 是否是手机登录
	 * @param productType
	 * @return
	 */
	private static boolean isMobileLogin(String productType) {
		return isExist(productType, "01,06,11,16");
	}

	/**
	 * 是否是上网卡类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isNetCardLogin(String productType) {
		return isExist(productType, "11,16");
	}

	/**
	 * 是否是宽带类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isCompLogin(String productType) {
		return isExist(productType, "02,03,04,08");
	}

	/**
	 * 是否是上网卡服务密码类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isMobileSerPwdLogin(String productType) {
		return isExist(productType, "01,11");
	}

	/**
	 * 是否是上网卡随机密码类型登录
	 * @param productType
	 * @return
	 */
	private static boolean isMobileRndPwdLogin(String productType) {
		return isExist(productType, "06,16");
	}

	private static boolean isExist(String estimatedStr, String givenStr) {
		// This is a substring search over the comma-separated list, not a comparison against split
		// elements. For example "06" is found at index 3 of "01,06,11,16". The candidate first
		// passes through changeNullStr2SpecifiedVal.
		return givenStr.indexOf(CommonUtils.changeNullStr2SpecifiedVal(estimatedStr)) >= 0;
	}
	
	private static Object jsonStr2Vo(Object decryptString, Class beanClass)
	{
		// The input is turned into a JSONObject and then into an instance of beanClass by matching
		// property names.
		JSONObject jsonObject = JSONObject.fromObject(decryptString);
		return JSONObject.toBean(jsonObject, beanClass);
	}

	private static UserTokenVo turnJsonUserToken2UserToken(JsonUserTokenVo jsonUserTokenVo)
	{
		UserTokenVo userTokenVo = null;
		if(jsonUserTokenVo == null)
		{
			return userTokenVo;
		}
		// A new UserTokenVo is filled by copying each abbreviated getter into the matching setter.
		// A field added to one value object needs a matching line here to survive the conversion.
		userTokenVo = new UserTokenVo();
		userTokenVo.setBindCustID(jsonUserTokenVo.getBci());
		userTokenVo.setCurrentID(jsonUserTokenVo.getCpi());
		userTokenVo.setExpireTime(jsonUserTokenVo.getEt());
		
		// When the JSON product list is null or empty, the token's product list stays null rather
		// than becoming an empty list.
		List<ProductVo> productList = turnJsonProductList2ProductList(jsonUserTokenVo.getJpl());
		userTokenVo.setProductList(productList);
		userTokenVo.setLastLoginTime(jsonUserTokenVo.getLlt());
		userTokenVo.setLoginCustid(jsonUserTokenVo.getLci());
		userTokenVo.setMapExtraParam(jsonUserTokenVo.getMep());
		userTokenVo.setNickName(jsonUserTokenVo.getNn());
		userTokenVo.setVerifyState(jsonUserTokenVo.getVs());
		userTokenVo.setLoginType(jsonUserTokenVo.getLt());
		
		return userTokenVo;
	}
	
	private static List<ProductVo> turnJsonProductList2ProductList(
			List<JsonProductVo> jpl)
	{
		List<ProductVo> productList = null;
		// The null-or-empty test is left to CommonUtils.isNullList, and a true result returns
		// null.
		if(CommonUtils.isNullList(jpl))
		{
			return productList;
		}
		
		productList = new ArrayList<ProductVo>();
		for(JsonProductVo jsonProductVo : jpl)
		{
			productList.add(turnJsonProduct2Product(jsonProductVo));
		}
		
		return productList;
	}
	
	private static ProductVo turnJsonProduct2Product(JsonProductVo jsonProductVo)
	{
		// Each product is copied field by field into a new ProductVo, the same way the token
		// itself is copied.
		ProductVo productVo = new ProductVo();
		productVo.setAreaCode(jsonProductVo.getAc());
		productVo.setBrand(jsonProductVo.getBr());
		productVo.setCityCode(jsonProductVo.getCc());
		productVo.setCustID(jsonProductVo.getCi());
		productVo.setDefaultFlag(jsonProductVo.getDf());
		productVo.setIsINUser(jsonProductVo.getIiu());
		productVo.setPackageID(jsonProductVo.getPai());
		productVo.setPackageName(jsonProductVo.getPan());
		productVo.setProductID(jsonProductVo.getPi());
		productVo.setProductType(jsonProductVo.getPt());
		productVo.setProvinceID(jsonProductVo.getPr());
		productVo.setStatus(jsonProductVo.getSts());
		productVo.setUserTypeStatus(jsonProductVo.getUts());
		
		return productVo;
	}
	
	/**
	 * 根据客户Id，获取bindno的错误信息
	 * @param jut
	 * @param custId
	 * @return
	 */
	public static String getBindNoErrorCode(String jut, String custId) 
	{	
		return getBindNoErrorCode(parseLoginCookie(jut, null), custId);
		
	}
	
	/**
	 * 根据客户Id，获取bindno的错误信息
	 * @param jut
	 * @param propertiesName
	 * @param custId
	 * @return
	 */
	public static String getBindNoErrorCode(String jut, String propertiesName, String custId) 
	{	
		return getBindNoErrorCode(parseLoginCookie(jut, propertiesName), custId);
		
	}
	
	/**
	 * 根据客户Id，获取bindno的错误信息
	 * @param userTokenVo
	 * @param custId
	 * @return
	 */
	public static String getBindNoErrorCode(UserTokenVo userTokenVo, String custId) 
	{	
		Map<String, Object> mep = userTokenVo == null ? null : userTokenVo.getMapExtraParam();
		
		String errorCode = "";
		
		if(mep == null || mep.isEmpty())
		{
			return errorCode;
		}
		
		// The "rbl" extra parameter holds comma-separated items in the form custId_code. If it is
		// absent or the empty string, the result is an empty string.
		Object rbl = mep.get("rbl");
		if (rbl == null || "".equals(rbl)) 
		{
			return errorCode;
		}
		
		String [] errors = String.valueOf(rbl).split(",");
		
		for (String error: errors) 
		{
			// The underscore in the prefix stops customer "100" from matching an item for "1002".
			// With "1001_E01,1002_E07" and custId "1002", the item "1002_E07" matches, and its
			// second underscore-separated piece gives "E07". The first match wins, and the result
			// stays empty when nothing matches.
			if (error.startsWith(custId + "_")) 
			{
				errorCode = error.split("_")[1];
				break;
			}
		}
		
		return errorCode;
		
	}
	
}
