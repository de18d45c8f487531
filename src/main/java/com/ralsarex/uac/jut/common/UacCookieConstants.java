package com.ralsarex.uac.jut.common;

/**
 * JUT相关常量
 */
public class UacCookieConstants
{
	/** 默认的密钥配置文件（classpath） */
	public static final String DEFAULT_KEY_PROPERTIES = "uac-cookie-key.properties";
}
