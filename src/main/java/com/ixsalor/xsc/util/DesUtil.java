/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding, writes the ciphertext as uppercase
 * hex, and reverses that. The key text's bytes serve both as the DES key and as the IV. DESKeySpec
 * needs at least 8 bytes, and cipher init rejects an IV that is not 8 bytes long, so in practice
 * the key must encode to exactly 8 bytes. Errors are caught and printed: encrypt then returns
 * null, and decrypt returns its input unchanged.
 */
package com.ixsalor.xsc.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 对string进行DES加密，以及DES解密
 *
 */
public class DesUtil {
    /**
     * 加密，失败时返回null
     *
     * @param encryptString 待加密的字符串
     * @param encryptKey    加密的key值
     */
    public static String  encrypt(String encryptKey, String encryptString) {
        if (encryptString == null)
            return null;
        String encryptedString = null;
        try {
            DESKeySpec keySpec;
            keySpec = new DESKeySpec(encryptKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(encryptKey.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Padding fills the last 8-byte block; a 5-byte input, for example, gives one block,
            // which is 16 hex characters.
            encryptedString = toHex(cipher.doFinal(encryptString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    /**
     * 解密，失败时返回原字符串
     *
     * @param encryptString   待解密的字符串
     * @param decryptKey 解密的key值
     */
    public static String decrypt(String decryptKey, String encryptString) {
        if (encryptString == null)
            return null;
        // Starts as the input so that any failure returns the ciphertext unchanged.
        String decryptString = encryptString;
        try {
            DESKeySpec keySpec = new DESKeySpec(
                    decryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            IvParameterSpec iv = new IvParameterSpec(
                    decryptKey.getBytes("UTF-8"));

            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // The hex text is turned back into bytes before decryption; the plaintext bytes are
            // decoded with the platform default charset.
            decryptString = new String(cipher.doFinal(fromHex(encryptString
                    .getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptString;
    }

    private static String toHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; buf != null && i < buf.length; i++) {
            // The 0xFF mask stops sign extension: byte -1 gives "ff" rather than "ffffffff".
            String s = Integer.toHexString(0xFF & buf[i]);
            // Single digits are left-padded, so 0x0A becomes "0a" and every byte is two
            // characters.
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    private static byte[] fromHex(byte[] buf) {
        // An odd-length input cannot be split into byte pairs; decrypt catches the exception and
        // returns its input.
        if (buf.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        byte[] newBuf = new byte[buf.length / 2];
        for (int i = 0; i < buf.length; i = i + 2) {
            String s = new String(buf, i, 2);
            // Each pair is parsed in base 16; for example "FF" is 255, which the cast stores as
            // byte -1.
            newBuf[i / 2] = (byte) Integer.parseInt(s, 16);
        }
        return newBuf;
    }
}
