package com.dalberix.library.util;

public class MobileUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3-9, e.g. 13800138000.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9][0-9]{9}$");
    }
}
