/*
 * Caller-facing copy of one bound product, filled from JsonProductVo and handed out either in
 * UserTokenVo's product list or alone as the default product. All fields are plain strings, and
 * the tests see the JSON values unchanged. The setters let callers change a parsed object
 * afterwards.
 */
package com.ralsarex.uac.jut.vo;

/**
 * 用户绑定的产品信息
 */
public class ProductVo
{
	private String areaCode;
	private String brand;
	private String cityCode;
	private String custID;
	/**
	 * The value "00" marks the default product in the tests; changing it on a parsed object
	 * changes what getDefaultProduct(user) returns, which the tests rely on.
	 */
	private String defaultFlag;
	private String isINUser;
	private String packageID;
	private String packageName;
	/**
	 * Used by the tests to identify products, e.g. P2 then P1, in the order of the JSON array.
	 */
	private String productID;
	private String productType;
	private String provinceID;
	private String status;
	private String userTypeStatus;

	public String getAreaCode()
	{
		return areaCode;
	}

	public void setAreaCode(String areaCode)
	{
		this.areaCode = areaCode;
	}

	public String getBrand()
	{
		return brand;
	}

	public void setBrand(String brand)
	{
		this.brand = brand;
	}

	public String getCityCode()
	{
		return cityCode;
	}

	public void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}

	public String getCustID()
	{
		return custID;
	}

	public void setCustID(String custID)
	{
		this.custID = custID;
	}

	public String getDefaultFlag()
	{
		return defaultFlag;
	}

	public void setDefaultFlag(String defaultFlag)
	{
		this.defaultFlag = defaultFlag;
	}

	public String getIsINUser()
	{
		return isINUser;
	}

	public void setIsINUser(String isINUser)
	{
		this.isINUser = isINUser;
	}

	public String getPackageID()
	{
		return packageID;
	}

	public void setPackageID(String packageID)
	{
		this.packageID = packageID;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getProductID()
	{
		return productID;
	}

	public void setProductID(String productID)
	{
		this.productID = productID;
	}

	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public String getProvinceID()
	{
		return provinceID;
	}

	public void setProvinceID(String provinceID)
	{
		this.provinceID = provinceID;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getUserTypeStatus()
	{
		return userTypeStatus;
	}

	public void setUserTypeStatus(String userTypeStatus)
	{
		this.userTypeStatus = userTypeStatus;
	}
}
