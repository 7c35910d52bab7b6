/*
 * Tests for null or zero length; whitespace counts as content.
 */
package com.example.culturals.utils;

public class StringUtils {

    /**
     * 字符串是否为 null 或 ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
