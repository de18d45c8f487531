/*
 * Bean filled from one element of the session JSON's jpl array; the tests show its thirteen fields
 * copied, in declared order, into the fields at the same positions in ProductVo.
 */
package com.ralsarex.uac.jut.vo;

/**
 * JUT中的绑定产品（JSON字段名）
 */
public class JsonProductVo
{
	/**
	 * Field names must equal the JSON keys exactly, because values are bound by property name; a
	 * key missing from the JSON leaves its field null, as in the second product of the tests.
	 */
	private String ac;
	private String br;
	private String cc;
	private String ci;
	/**
	 * The tests treat the element whose df is "00" as the default product; "01" is not.
	 */
	private String df;
	private String iiu;
	private String pai;
	private String pan;
	private String pi;
	private String pt;
	private String pr;
	private String sts;
	private String uts;

	public String getAc()
	{
		return ac;
	}

	public void setAc(String ac)
	{
		this.ac = ac;
	}

	public String getBr()
	{
		return br;
	}

	public void setBr(String br)
	{
		this.br = br;
	}

	public String getCc()
	{
		return cc;
	}

	public void setCc(String cc)
	{
		this.cc = cc;
	}

	public String getCi()
	{
		return ci;
	}

	public void setCi(String ci)
	{
		this.ci = ci;
	}

	public String getDf()
	{
		return df;
	}

	public void setDf(String df)
	{
		this.df = df;
	}

	public String getIiu()
	{
		return iiu;
	}

	public void setIiu(String iiu)
	{
		this.iiu = iiu;
	}

	public String getPai()
	{
		return pai;
	}

	public void setPai(String pai)
	{
		this.pai = pai;
	}

	public String getPan()
	{
		return pan;
	}

	public void setPan(String pan)
	{
		this.pan = pan;
	}

	public String getPi()
	{
		return pi;
	}

	public void setPi(String pi)
	{
		this.pi = pi;
	}

	public String getPt()
	{
		return pt;
	}

	public void setPt(String pt)
	{
		this.pt = pt;
	}

	public String getPr()
	{
		return pr;
	}

	public void setPr(String pr)
	{
		this.pr = pr;
	}

	public String getSts()
	{
		return sts;
	}

	public void setSts(String sts)
	{
		this.sts = sts;
	}

	public String getUts()
	{
		return uts;
	}

	public void setUts(String uts)
	{
		this.uts = uts;
	}
}
