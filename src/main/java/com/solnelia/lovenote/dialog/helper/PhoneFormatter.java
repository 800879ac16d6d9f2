/*
 * Length alone decides masking, so any 11-character string is masked, digits or not.
 */
package com.solnelia.lovenote.dialog.helper;

public class PhoneFormatter {

    /**
     * 11 位手机号隐藏中间四位，如 138****5678；其它原样返回，null 为 ""
     */
    public static String format(String phone) {
        if (phone == null) return "";
        if (phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

}
