/*
 * Turns a parameter map into an encrypted payload. A random 16-character string is generated first
 * and drives three steps. It salts the MD5 signature that is stored back into the map. It is the
 * AES-CBC key for the map's JSON form. It is also the plaintext of the RSA step, whose Base64
 * output is the sk field. Signing happens before the JSON is built, so secretSign is not part of
 * its own hash but is carried inside the ciphertext.
 */
package com.lorrinor.eduol.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class CommonEncryptionUtilsOB {

	/**
	 * Read once when the class loads; a value set for eduol.rsa.public overrides the embedded
	 * Base64 key.
	 */
	private static final String PUBLIC_KEY = System.getProperty("eduol.rsa.public", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRQZ5O/AOAjeYAaSFf6Rjhqovws78I716I9oGF7WxCIPmcaUa1YuyLOncCCuPsaw69+RMWjdbOBp8hd4PPM/d4mKTOVEYUE0SfxhhDTZaM5CzQEUXUyXy7icQTGR5wBjrbjU1yHCKOf5PJJZZQWB06husSFZ40TdL7FdlBpZ1u1QIDAQAB");
	private static final int MAX_ENCRYPT_BLOCK = 117;

	/**
	 * The caller's map gains a secretSign entry and must be mutable. A cipher failure leaves an
	 * empty data or sk value instead of throwing.
	 */
	public static Map<String, Object> getEncryptionMap(Map<String, Object> data) {
		String sk = getRandomNumber();
		String sign = getSignStr(data, sk);
		data.put("secretSign", sign);
		JSONObject jsonObject = new JSONObject(data);
		String dataStr = getAesDataStr(jsonObject.toString(), sk);
		String skStr = getRsaSkStr(sk);
		Map<String, Object> map = new HashMap<>();

		// Android's default Base64 flag inserts line breaks, which are removed here.
		map.put("data", dataStr.replace("\n", ""));
		map.put("sk", skStr.replace("\n", ""));
		map.put("skstate", "2-2-9");
		return map;
	}

	private static String getBase64Str(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	private static byte[] getBase64DecodeBytes(String str) {
		return Base64.decode(str.getBytes(), Base64.DEFAULT);
	}

	//公钥加密
	private static String getRsaSkStr(String data) {
		try {
			byte[] bt = data.getBytes();
			byte[] pubKey = getBase64DecodeBytes(PUBLIC_KEY);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey publicKey = keyFactory.generatePublic(keySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			/** 执行加密操作 */
			int inputLen = bt.length;
			int offLen = 0;// 偏移量
			int i = 0;// 第几轮
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] cache = null;
			// For the 16-byte random key the remaining length never exceeds 117, so a single
			// doFinal in the else branch produces the whole ciphertext.
			while (inputLen - offLen > 0) {
				if (inputLen - offLen > MAX_ENCRYPT_BLOCK) {// 够117字节加密
					cache = cipher.doFinal(bt, offLen, 1);
					i++;
					offLen = i * MAX_ENCRYPT_BLOCK;
				} else {// 知道最后不足117字节加密
					cache = cipher.doFinal(bt, offLen, inputLen - offLen);
					offLen = inputLen;
				}
				bout.write(cache, 0, cache.length);
			}
			byte[] rst = bout.toByteArray();
			bout.close();
			return getBase64Str(rst);
		} catch (Exception e) {
			// Bad key material or cipher errors are printed and reported as an empty string.
			e.printStackTrace();
			return "";
		}
	}

	private static String getAesDataStr(String orderStr, String pl_key) {
		final String KEY_ASE_CHARSET = "utf-8";
		final String AES_DEFAULT_KEY = "0102030405060708";
		final String AESIV = "0010010000100100";
		// Null or zero-length text short-circuits to an empty string.
		if (orderStr != null && orderStr != "" && orderStr.length() != 0) {
			try {
				// A null or whitespace-only key is replaced by the fixed default. The random key
				// is 16 ASCII characters, hence 16 bytes and AES-128.
				if (pl_key == null || "".equals(pl_key.trim())) {
					pl_key = AES_DEFAULT_KEY;
				}
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				byte[] raw = pl_key.getBytes();
				SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
				IvParameterSpec iv = new IvParameterSpec(AESIV.getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
				byte[] en = cipher.doFinal(orderStr.getBytes(KEY_ASE_CHARSET));
				return getBase64Str(en);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} else {
			return "";
		}
	}

	private static String getSignStr(Map<String, Object> paramer, String skKey) {
		List<String> paramerKeys = new ArrayList<>();
		Set<Map.Entry<String, Object>> entrySet = paramer.entrySet();
		for (Map.Entry<String, Object> entry : entrySet) {
			// Only entries with a meaningful value count. Null, "", "null" and the keys sign and
			// pl_sign are skipped.
			if (entry.getValue() == null || "".equals(entry.getValue()) || "null".equals(entry.getValue())
					|| "sign".equals(entry.getKey()) || "pl_sign".equals(entry.getKey())) {
				continue;
			}
			paramerKeys.add(entry.getKey());
		}
		// Ordering uses the Chinese-locale collator, then values are concatenated in that order
		// and the salt appended; e.g. {b=2, a=1} with salt K becomes "12K" before hashing.
		Collections.sort(paramerKeys, Collator.getInstance(Locale.CHINA));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < paramerKeys.size(); i++) {
			sb.append(paramer.get(paramerKeys.get(i)));
		}
		sb.append(skKey);
		return encrypToMD5(sb.toString());
	}

	private static String encrypToMD5(String str) {
		final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		if (str == null || "".equals(str)) {
			return null;
		} else {
			try {
				MessageDigest md5 = null;
				md5 = MessageDigest.getInstance("MD5");
				md5.update(str.getBytes("utf-8"));
				// 一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
				byte[] bytes = md5.digest();
				// 把密文转换成十六进制的字符串形式
				int j = bytes.length;
				char[] chars = new char[j * 2];
				int k = 0;
				for (int i = 0; i < j; i++) {
					byte b = bytes[i];
					// Unsigned shift then mask extracts the upper four bits even for negative
					// bytes, e.g. 0xF0 gives "f0"; a null return comes only from empty input or a
					// missing algorithm.
					chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
					chars[k++] = HEX_DIGITS[b & 0xf];
				}
				return new String(chars);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	//生成随机的密钥
	private static String getRandomNumber() {
		StringBuilder stringBuilder = new StringBuilder();
		Random random = new SecureRandom();
		// Sixteen rounds, each adding exactly one character. The character is a digit, an
		// uppercase letter A–Y or a lowercase letter a–y, chosen with equal chance.
		for (int i = 0; i < 16; i++) {
			switch (random.nextInt(3)) {
				case 0:
					stringBuilder.append(random.nextInt(10));
					break;
				case 1:
					stringBuilder.append((char) ('A' + random.nextInt(25)));
					break;
				case 2:
					stringBuilder.append((char) ('a' + random.nextInt(25)));
					break;
				default:
					break;
			}
		}
		return stringBuilder.toString();
	}
}
