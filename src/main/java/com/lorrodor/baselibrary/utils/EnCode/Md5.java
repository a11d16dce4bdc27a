/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as 32 uppercase hexadecimal
 * characters.
 */
package com.lorrodor.baselibrary.utils.EnCode;

import java.security.MessageDigest;

public class Md5 {
    public static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("utf-8"));
            byte[] encryption = md5.digest();
            return toHex(encryption);
        } catch (Exception e) {
            // A null info throws NullPointerException inside the try, which is wrapped here like
            // the checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * 转换为大写十六进制字符串
     *
     * @param bytes
     * @return
     */
    private static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension. For example, byte 0xA7 (-89) shifts to -6, and -6 &
            // 0x0f gives 10, which maps to 'A'.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);//高四位
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);//低四位
        }
        return ret.toString();
    }
}
