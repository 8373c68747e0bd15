/*
 * Treats null, empty and whitespace-only strings as empty, e.g. "  " gives true.
 */
package com.project.huanlegoufang.utils;

/**
 * StringUtils
 */

public class StringUtils {
    //判断字符串是否为空
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
