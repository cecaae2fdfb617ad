/*
 * Converts a dp count to pixels by multiplying by the display density, then halving the result.
 */
package com.dalberix.library.util;

import android.content.Context;

public class DensityUtils {
    public static float dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale) / 2.0f;
    }
}
