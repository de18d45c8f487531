/*
 * Shared helpers: null-or-empty checks for strings and lists, a salted MD5 hex digest, and a swap
 * of null for a placeholder string.
 */
package com.ralsarex.uac.jut.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;

/**
 * 通用工具方法
 */
public class CommonUtils
{
	/** 摘要的盐 */
	private static final String MD5_SALT = "uac-jut-salt";

	/** null时的替代值，不是任何登录类型 */
	private static final String NULL_VALUE = "null";

	/**
	 * 字符串是否为null或空串
	 */
	public static boolean isEmptyString(String str)
	{
		return str == null || str.isEmpty();
	}

	/**
	 * 列表是否为null或空
	 */
	public static boolean isNullList(List<?> list)
	{
		return list == null || list.isEmpty();
	}

	/**
	 * 加盐的MD5摘要（十六进制）
	 */
	public static String md5Salt(String text)
	{
		// The salt is appended to the text before UTF-8 encoding; MD5 gives 16 bytes, so the
		// result is always 32 lowercase hex characters.
		try
		{
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5")
					.digest((text + MD5_SALT).getBytes(StandardCharsets.UTF_8)));
		}
		catch(NoSuchAlgorithmException e)
		{
			// Every Java platform must provide MD5, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * null转为指定值，否则返回原字符串
	 */
	public static String changeNullStr2SpecifiedVal(String str)
	{
		return str == null ? NULL_VALUE : str;
	}
}
