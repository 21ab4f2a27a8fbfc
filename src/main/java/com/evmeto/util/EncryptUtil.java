/*
 * Turns account keys into Base64 text and back with AES under a fixed key. encryptKey encodes
 * UTF-8, encrypts, then Base64-encodes, and decryptKey reverses each step; both use crypt.
 */
package com.evmeto.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the account keys with AES under a key that this class holds, written as Base64 text.
 */
public class EncryptUtil {

	/**
	 * The literal's 16 UTF-8 bytes form an AES-128 key; AES accepts only 16, 24 or 32 bytes.
	 */
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"evmeto-acct-keys".getBytes(StandardCharsets.UTF_8), "AES");

	public static String encryptKey(String key) {
		return Base64.getEncoder().encodeToString(
				crypt(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decryptKey(String encryptedKey) {
		return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(encryptedKey)),
				StandardCharsets.UTF_8);
	}

	private static byte[] crypt(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, KEY);
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
