package com.dalberix.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Resident ID number: 18 characters (17 digits, a birth date at 7-14, and a check character
     * by ISO 7064 MOD 11-2, 'x' taken as 'X') or the old 15 digits (birth date yyMMdd at 7-12).
     */
    public static boolean isValid(String idNo) {
        if (idNo == null) {
            return false;
        }
        if (idNo.matches("^[0-9]{15}$")) {
            return isDate("19" + idNo.substring(6, 12));
        }
        if (!idNo.matches("^[0-9]{17}[0-9Xx]$") || !isDate(idNo.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idNo.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
