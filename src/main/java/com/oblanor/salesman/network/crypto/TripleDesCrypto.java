/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, using a fixed IV and
 * a key built from the caller's string, and carries ciphertext as Base64 without line breaks. The
 * two methods mirror each other, so a value only round-trips when both sides pass the same key
 * string.
 */
package com.oblanor.salesman.network.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCrypto {
    public static String encrypt(String key, String plainText) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the key, taken in the platform default charset,
        // and throws InvalidKeyException when fewer than 24 bytes are given, so an empty key fails
        // here.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = factory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec("01234567".getBytes()));
        byte[] encryptData = cipher.doFinal(plainText.getBytes("utf-8"));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }
    public static String decrypt(String key, String encryptData) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = factory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec("01234567".getBytes()));
        // The input must be NO_WRAP Base64 as produced by encrypt; a wrong key or altered data can
        // fail in doFinal with a padding exception.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptData, Base64.NO_WRAP));
        return new String(decryptData, "utf-8");
    }
}
