/*
 * Null-tolerant string checks; isNumber accepts "-12" and "7" but rejects "+3", "1.5" and "".
 */
package com.solnelia.base.common;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 是否为整数（可带负号）
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+");
    }

}
