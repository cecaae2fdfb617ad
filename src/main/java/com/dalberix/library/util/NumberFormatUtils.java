/*
 * Formats counts with grouping and up to two decimals. Values of magnitude 10000 or more that are
 * whole multiples of 100 switch to 万 units, so 25300 gives "2.53万".
 */
package com.dalberix.library.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatCount(double num) {
    	String str;
    	DecimalFormat df = new DecimalFormat(",###.##");
    	if (Math.abs(num) < 10000) {
    		str = df.format(num);
    	} else if (Math.floor(num / 100) == num / 100) {
    		str = df.format(num / 10000) + "万";
    	} else {
    		str = df.format(num);
    	}
    	
    	return str;
    }
}
