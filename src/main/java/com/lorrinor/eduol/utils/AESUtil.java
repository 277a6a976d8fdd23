/*
 * Encrypts text with AES in ECB mode with PKCS7 padding and returns it as one-line Base64. Empty
 * text or an empty key returns the input unchanged.
 */
package com.lorrinor.eduol.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    //算法
    private final static String ALGORITHM = "AES";
    //算法模式-填充
    private final static String ALGORITHMSTR = "AES/ECB/PKCS7Padding";

    /**
     * AES 加密
     */
    public static String encode(String msg, String key) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (key == null || key.isEmpty()) {
            return msg;
        }
        //初始变量
        String result = "";
        try {
            //加密并进行BASE64编码
            result = Base64.encodeToString(encrypt(key ,msg), Base64.DEFAULT);
            // Base64.DEFAULT wraps long output with newlines, so they are removed to keep the
            // result on one line.
            if (result.contains("\n")){
                result = result.replace("\n","");
            }
        } catch (Exception e) {
            //打印错误堆栈
            e.printStackTrace();
            // Any failure, such as a key whose byte length is not 16, 24 or 32, yields an empty
            // string.
            result = "";
        }
        return result;
    }


    private static byte[] encrypt(String key, String msg) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(msg.getBytes("utf-8"));
    }
}
