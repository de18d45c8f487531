/*
 * Raw form of the decrypted session JSON: the tests show its eight string fields landing in order
 * in UserTokenVo's bindCustID through loginType, jpl in productList and mep in mapExtraParam.
 */
package com.ralsarex.uac.jut.vo;

import java.util.List;
import java.util.Map;

/**
 * JUT中的用户会话（JSON字段名），由json-lib通过setter填充
 */
public class JsonUserTokenVo
{
	private String bci;
	private String cpi;
	/**
	 * Expiry kept as text; the tests treat 1000 as expired and a large future value as live.
	 */
	private String et;
	private String llt;
	private String lci;
	private String nn;
	private String vs;
	private String lt;
	private List<JsonProductVo> jpl;
	/**
	 * Untyped map of the mep object; the tests put comma lists under st and pairs such as C3_E102
	 * under rbl.
	 */
	private Map mep;

	public String getBci()
	{
		return bci;
	}

	public void setBci(String bci)
	{
		this.bci = bci;
	}

	public String getCpi()
	{
		return cpi;
	}

	public void setCpi(String cpi)
	{
		this.cpi = cpi;
	}

	public String getEt()
	{
		return et;
	}

	public void setEt(String et)
	{
		this.et = et;
	}

	public String getLlt()
	{
		return llt;
	}

	public void setLlt(String llt)
	{
		this.llt = llt;
	}

	public String getLci()
	{
		return lci;
	}

	public void setLci(String lci)
	{
		this.lci = lci;
	}

	public String getNn()
	{
		return nn;
	}

	public void setNn(String nn)
	{
		this.nn = nn;
	}

	public String getVs()
	{
		return vs;
	}

	public void setVs(String vs)
	{
		this.vs = vs;
	}

	public String getLt()
	{
		return lt;
	}

	public void setLt(String lt)
	{
		this.lt = lt;
	}

	public List<JsonProductVo> getJpl()
	{
		return jpl;
	}

	public void setJpl(List<JsonProductVo> jpl)
	{
		this.jpl = jpl;
	}

	public Map getMep()
	{
		return mep;
	}

	public void setMep(Map mep)
	{
		this.mep = mep;
	}
}
