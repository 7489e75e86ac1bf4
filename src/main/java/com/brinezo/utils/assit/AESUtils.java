/*
 * Both directions derive the cipher key from the key string through keyOf, so text encrypted with
 * one key string decrypts only with the same string. encrypt draws a new IV per call, so
 * encrypting the same text twice gives different outputs. decrypt reads the IV back from the first
 * 16 decoded bytes.
 */
package com.brinezo.utils.assit;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密: 密钥取密钥字符串SHA-256摘要的前16字节(AES-128), CBC模式, 随机IV放在密文前, 结果为Base64文本
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
        // PKCS5 padding rounds up to whole 16-byte blocks. For example, a 6-byte UTF-8 text gives
        // 16 ciphertext bytes, 32 bytes with the IV, and 44 Base64 characters. A 16-byte text
        // gives a full extra block.
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        // Input of IV length or less is rejected here; other malformed lengths fail inside
        // doFinal.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("密文太短");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(Arrays.copyOfRange(in, 0, IV_LENGTH)));
        // doFinal reads from offset 16, so the ciphertext is not copied. A wrong key or altered
        // data typically fails here when the padding is removed.
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        // Hashing makes the key length independent of the key string's length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
