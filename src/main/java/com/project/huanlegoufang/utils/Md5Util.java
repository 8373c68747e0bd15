/*
 * Returns the lowercase hex MD5 of a string, always 32 characters, or null on failure, including
 * null input.
 */
package com.project.huanlegoufang.utils;

import java.security.MessageDigest;

/**
 * Md5工具类
 */

public class Md5Util {
    public final static String md5(String sourceStr) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            byte[] btInput = sourceStr.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(btInput);
            byte[] bs = messageDigest.digest();
            int length = bs.length;
            char str[] = new char[length * 2];
            int k = 0;
            for (byte tmp : bs) {
                // Masking after the shift drops sign extension: byte 0xAB (-85) >> 4 gives -6, &
                // 0xf gives 10, so 'a'.
                str[k++] = hexDigits[tmp >> 4 & 0xf];
                str[k++] = hexDigits[tmp & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
        }
        return result;
    }
}
