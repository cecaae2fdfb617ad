/*
 * Turns numbers and numeric strings into text with grouping separators. formatDecimalRounded
 * builds a DecimalFormat pattern from the digit count and the zero-display flag. formatFixed
 * instead splits the plain decimal string at the point, groups the integer part through
 * formatIntegerString, and cuts or zero-pads the fraction with zeroPadding, so the fraction is
 * truncated rather than rounded.
 */
package com.dalberix.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalFormatUtils {
    public static String formatDecimal(double num, int digits, boolean showZeroDecimal) {
        return formatDecimalRounded(num, digits, showZeroDecimal, false);
    }

    public static String formatDecimalRounded(double value, int digits, boolean showZeroDecimal, boolean round) {
        String format = ",###";
        if (showZeroDecimal) {
            format = ",##0";
        }
        if (digits > 0) {
            format += ".";
        }
        for (int i = 0; i < digits; i++) {
            if (showZeroDecimal) {
                format += "0";
            } else {
                format += "#";
            }
        }

        DecimalFormat df = new DecimalFormat(format);
        // Rounding switches from the default half-even to FLOOR. For example, 1.239 at two digits
        // gives 1.23 instead of 1.24.
        if (round) {
            df.setRoundingMode(RoundingMode.FLOOR);
        }
        return df.format(value);
    }

    public static boolean isDigits(String str) {
        return str.matches("[0-9]+") && str.length() > 0;
    }

    /**
     * Keeps as many fraction digits as the input shows, up to two, so "1234.5" becomes "1,234.5".
     * Text that fails to parse prints as 0 in the chosen pattern.
     */
    public static String formatIntegerString(String original) {
        DecimalFormat df;

        if (original.indexOf(".") > 0) {
            if (original.length() - original.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (original.length() - original.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }

        double number = 0.0;
        try {
            number = Double.parseDouble(original);
        } catch (Exception e) {

        }
        return df.format(number);
    }

    public static String formatFixed(double value, int decimal) {
        // NaN and infinities skip BigDecimal, which cannot hold them. toPlainString keeps tiny
        // values out of exponent form before the split.
        String plain = Double.isNaN(value) || Double.isInfinite(value) ? value + "" : BigDecimal.valueOf(value).toPlainString();
        String[] valueParts = plain.split("\\.");
        String newStr = "";

        // For example, 12345.678 with decimal 2 gives "12,345.67". With 1.5 and decimal 3, the
        // fraction "5" is padded to "1.500".
        if (valueParts.length == 2) {
            if (decimal == 0) {
                newStr = formatIntegerString(valueParts[0]);
            } else if (valueParts[1].length() >= decimal) {
                newStr = formatIntegerString(valueParts[0]) + "." + valueParts[1].substring(0, decimal);
            } else {
                int decimalLen = decimal - valueParts[1].length();
                if (TextHelper.isEmpty(zeroPadding(decimal))) {
                    newStr = formatIntegerString(valueParts[0]);
                } else {
                    newStr = formatIntegerString(valueParts[0]) + "." + valueParts[1] + zeroPadding(decimalLen);
                }
            }
        } else {
            if (TextHelper.isEmpty(zeroPadding(decimal))) {
                newStr = formatIntegerString(valueParts[0]);
            } else {
                newStr = formatIntegerString(valueParts[0]) + "." + zeroPadding(decimal);
            }
        }
        return newStr;
    }

    /**
     * Returns length zeros, or an empty string when length is zero or negative.
     */
    public static synchronized String zeroPadding(int length) {
        String str = "";
        if (length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append("0");
            }
            str = sb.toString();
        }
        return str;
    }
}
