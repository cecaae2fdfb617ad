/*
 * Converts between dp, sp and pixels with the context's display metrics, and gives the display
 * size in pixels.
 */
package com.dalberix.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/sp/px 换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest value: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // scaledDensity also follows the user's font size setting, so sp values grow with it.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        // Inverse of dipToPx with the same rounding: 90 px at density 2 gives 45 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
