/*
 * Keeps one shared instance that loads each key properties file from the classpath at most once
 * and looks key names up in it; a null file name selects the default file.
 */
package com.ralsarex.uac.jut.security;

import com.ralsarex.uac.jut.common.UacCookieConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 从classpath中的配置文件读取解密密钥
 */
public class SecretKeyUtil
{
	private static final SecretKeyUtil INSTANCE = new SecretKeyUtil();

	/** 已读取的配置文件，每个只读一次 */
	private final Map<String, Properties> loaded = new ConcurrentHashMap<>();

	private SecretKeyUtil()
	{
	}

	public static SecretKeyUtil getInstance()
	{
		return INSTANCE;
	}

	/**
	 * 获取密钥名对应的密钥
	 * @param keyName 密钥名
	 * @param propertiesName 配置文件名，为null时用默认配置文件
	 * @return 密钥，没有时返回null
	 */
	public String getSecurityPassword(String keyName, String propertiesName)
	{
		String name = propertiesName == null ? UacCookieConstants.DEFAULT_KEY_PROPERTIES : propertiesName;
		// computeIfAbsent loads the file on first use for each name; if loading throws, nothing is
		// cached and the next call tries again. A key name absent from the file returns null.
		return loaded.computeIfAbsent(name, SecretKeyUtil::load).getProperty(keyName);
	}

	/**
	 * 读取classpath中的配置文件
	 */
	private static Properties load(String name)
	{
		try(InputStream in = SecretKeyUtil.class.getClassLoader().getResourceAsStream(name))
		{
			if(in == null)
			{
				throw new IllegalArgumentException("Key properties not found: " + name);
			}
			Properties properties = new Properties();
			properties.load(in);
			return properties;
		}
		catch(IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
