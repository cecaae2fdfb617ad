/*
 * Collects unrelated string checks and transforms. The card check reuses
 * DecimalFormatUtils.isDigits and accepts 16 to 30 digits.
 */
package com.dalberix.library.util;

import java.security.MessageDigest;
import java.util.Arrays;

public class StringUtils {
    public static String md5(String text) {
        String md5Text = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that encoding.
            md5.update(text.getBytes());

            byte[] hex = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : hex) {
                // The 0xff mask maps negative bytes to 0-255, and the loop pads each to two
                // digits, giving 32 lowercase hex characters. Any exception yields an empty
                // string.
                String s = Integer.toHexString(b & 0xff);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            md5Text = sb.toString();
        } catch (Exception e) {

        }
        return md5Text;
    }

    public static boolean isBankCard(String bankCard) {
        return DecimalFormatUtils.isDigits(bankCard) && bankCard.length() >= 16 && bankCard.length() <= 30;
    }

    public static String maskString(String text, int maskLength) {
        if (maskLength <= 0) {
            maskLength = 6;
        }
        char[] chars = new char[maskLength];
        Arrays.fill(chars, '*');
        // Keeps the first and last four characters, so "1234567890123456" with maskLength 0
        // becomes "1234******3456". Text shorter than 8 characters is returned unchanged.
        return text.length() >= 8 ? text.substring(0, 4) + new String(chars) + text.substring(text.length() - 4) : text;
    }

    public static boolean isLetters(String letters) {
        return letters.matches("^[a-zA-Z]+$");
    }
}
