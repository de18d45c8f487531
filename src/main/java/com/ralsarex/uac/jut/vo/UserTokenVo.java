/*
 * Caller-facing session object built from JsonUserTokenVo once a JUT decrypts and passes its
 * checks. isLogin, isSpecifiedLoginType, checkLoginType and getDefaultProduct also accept this
 * object and read its current values, so edits made through setters change their answers.
 */
package com.ralsarex.uac.jut.vo;

import java.util.List;
import java.util.Map;

/**
 * 用户会话对象，解析JUT后返回给调用方
 */
public class UserTokenVo
{
	private String bindCustID;
	private String currentID;
	/**
	 * isLogin(user) answers from this field, so setting "1000" makes an already parsed user count
	 * as logged out.
	 */
	private String expireTime;
	private String lastLoginTime;
	private String loginCustid;
	private String nickName;
	private String verifyState;
	/**
	 * One login type code such as "01", matched against comma lists like "01,06" and against named
	 * checks like isMobileLogin.
	 */
	private String loginType;
	private List<ProductVo> productList;
	/**
	 * Extra parameters from mep, holding values as they appear in the JSON, e.g. "PAY,SHOP" under
	 * st.
	 */
	private Map<String, Object> mapExtraParam;

	public String getBindCustID()
	{
		return bindCustID;
	}

	public void setBindCustID(String bindCustID)
	{
		this.bindCustID = bindCustID;
	}

	public String getCurrentID()
	{
		return currentID;
	}

	public void setCurrentID(String currentID)
	{
		this.currentID = currentID;
	}

	public String getExpireTime()
	{
		return expireTime;
	}

	public void setExpireTime(String expireTime)
	{
		this.expireTime = expireTime;
	}

	public String getLastLoginTime()
	{
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime)
	{
		this.lastLoginTime = lastLoginTime;
	}

	public String getLoginCustid()
	{
		return loginCustid;
	}

	public void setLoginCustid(String loginCustid)
	{
		this.loginCustid = loginCustid;
	}

	public String getNickName()
	{
		return nickName;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public String getVerifyState()
	{
		return verifyState;
	}

	public void setVerifyState(String verifyState)
	{
		this.verifyState = verifyState;
	}

	public String getLoginType()
	{
		return loginType;
	}

	public void setLoginType(String loginType)
	{
		this.loginType = loginType;
	}

	public List<ProductVo> getProductList()
	{
		return productList;
	}

	public void setProductList(List<ProductVo> productList)
	{
		this.productList = productList;
	}

	public Map<String, Object> getMapExtraParam()
	{
		return mapExtraParam;
	}

	public void setMapExtraParam(Map<String, Object> mapExtraParam)
	{
		this.mapExtraParam = mapExtraParam;
	}
}
