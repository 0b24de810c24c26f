package com.evtania.linlin.util;

/**
 * The checks of PhoneValidator under the name some screens use.
 */
public class ValidateUtils {

    public static boolean isIdCard(String idCard) {
        return PhoneValidator.isIdCard(idCard);
    }
}
