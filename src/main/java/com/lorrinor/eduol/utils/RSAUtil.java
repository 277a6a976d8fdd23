package com.lorrinor.eduol.utils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import android.util.Base64;

public class RSAUtil {
    /**
     * Algorithm of the keys. Encryption names its padding, PKCS#1.
     */
    public final static String KEY_ALGORITHM = "RSA";


    /**
     * Build a RSA public key from a hex modulus and a hex exponent.
     *
     * @return Returns the public key, or null on failure.
     */
    public static RSAPublicKey getPublicKey(String modulus, String exponent) {
        try {
            BigInteger b1 = new BigInteger(modulus, 16);  //Convert the modulus string into BigInteger
            BigInteger b2 = new BigInteger(exponent, 16);  //Convert the exponent string into BigInteger
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);  //return a key factory
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(b1, b2);  //use modulus and exponent to create key specs.
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);  //create the public key
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypt data using a public key.
     *
     * @param data the data to encrypt
     * @param pub  the RSA public key to use for encryption
     * @return Returns the RSA encrypted bytes, or null on failure
     */
    public static byte[] encrypt(byte[] data, PublicKey pub) {
        byte[] encryptedData = null;
        try {
            // PKCS#1 padding is named, not left to the provider default. Data longer than the key
            // allows makes doFinal throw, and null is returned.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    /**
     * Encrypt data using a Base64 encoded X.509 public key.
     */
    public static byte[] encrypt(byte[] data, String keyString) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // keyString is Base64 of an X.509 key. Any decode or key error is printed and null is
            // returned.
            PublicKey pk = getPublicKey(keyString);
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unlike the hex overload, this throws on failure instead of returning null.
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

}
