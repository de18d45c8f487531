/*
 * Turns strings into Base64 AES ciphertext and back; each call builds a fresh cipher whose key is
 * the MD5 of the key string, so equal key strings give equal keys.
 */
package com.ralsarex.uac.jut.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * JUT的加解密：AES/ECB/PKCS5Padding，密钥为密钥串的MD5摘要，密文为标准Base64
 */
public class SecurityECS
{
	/**
	 * 加密
	 * @param plainText 明文
	 * @param key 密钥串
	 * @return Base64密文
	 */
	public static String getEncryptString(String plainText, String key)
	{
		try
		{
			return Base64.getEncoder().encodeToString(
					cipher(Cipher.ENCRYPT_MODE, key).doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("Encrypt error.", e);
		}
	}

	/**
	 * 解密
	 * @param cipherText Base64密文
	 * @param key 密钥串
	 * @return 明文，无法解密时返回空串
	 */
	public static String getDecryptString(String cipherText, String key)
	{
		try
		{
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(
					Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
		}
		catch(Exception e)
		{
			// Bad Base64, a failed padding check (which a wrong key usually causes) or a null
			// argument all end here, so callers must read "" as undecryptable.
			return "";
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// MD5 gives 16 bytes, so this is AES-128; ciphertext is the plaintext rounded up to the
		// next 16-byte block, e.g. 5 bytes give 16, which Base64 writes as 24 characters.
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
		return cipher;
	}
}
