/*
 * Holds geometry helpers for a gesture pattern. It also stores each user's pattern and on/off flag
 * through SharedPrefsUtils, under "gspwd_" and "gsos_" followed by the username. A pattern is
 * saved as comma-joined integers and read back by splitting on commas.
 */
package com.dalberix.library.util;

import android.content.Context;

import com.dalberix.library.bean.Point;

public class GestureUtils {
    public static float atan2Degrees(float x, float y) {
        // Returns the degrees of atan2(x, y), so the first argument acts as the opposite side. For
        // example, (1, 1) gives 45.
        return (float) MathUtils.atan2Degrees(x, y);
    }

    // Direction from point1 to point2 in degrees, 0 along the positive x axis
    public static float angleBetweenPoints(Point point1, Point point2) {
        float x1 = point1.x, y1 = point1.y;
        float x2 = point2.x, y2 = point2.y;

        // Axis-aligned cases are settled first, so atan2 never gets a zero side. Identical points
        // fall through and return 0.
        if (x2 == x1) {
            if (y2 > y1)
                return 90f;
            if (y2 < y1)
                return 270f;
        } else if (y2 == y1) {
            if (x2 > x1)
                return 0f;
            if (x2 < x1)
                return 180f;
        } else if (x2 > x1) {
            if (y2 > y1)
                return 0f + atan2Degrees(Math.abs(y2 - y1), Math.abs(x2 - x1));
            if (y2 < y1)
                return 360f - atan2Degrees(Math.abs(y2 - y1), Math.abs(x2 - x1));
        } else if (x2 < x1) {
            // For example, moving from (0,0) to (-1,1) gives 90 + 45 = 135.
            if (y2 > y1)
                return 90f + atan2Degrees(Math.abs(x2 - x1), Math.abs(y2 - y1));
            if (y2 < y1)
                return 270f - atan2Degrees(Math.abs(x2 - x1), Math.abs(y2 - y1));
        }
        return 0f;
    }

    public static boolean isInCircle(float pointX, float pointY, float radius, float cx, float cy) {
        // The test is strict, so a point exactly radius away counts as outside.
        return Math.sqrt((pointX - cx) * (pointX - cx) + (pointY - cy) * (pointY - cy)) < radius;
    }

    public static int[] getGesturePassword(Context context, String username) {
        int[] password = null;
        String pwd = SharedPrefsUtils.getString(context, "gspwd_" + username);

        // A blank username or a missing stored value gives an empty array.
        if (!TextHelper.isEmpty(pwd) && !TextHelper.isEmpty(username)) {
            String[] pwdArray = pwd.split(",");
            password = new int[pwdArray.length];

            if (pwdArray.length > 1) {
                for (int i = 0; i < pwdArray.length; i++) {
                    password[i] = Integer.valueOf(pwdArray[i]);
                }
            }
        } else {
            password = new int[0];
        }
        return password;
    }

    public static void setGestureEnabled(Context context, String username, boolean enabled) {
        if (!TextHelper.isEmpty(username)) {
            SharedPrefsUtils.putBoolean(context, "gsos_" + username, enabled);
        }
    }

    public static boolean isGestureEnabled(Context context, String username) {
        boolean enabled = false;
        if (!TextHelper.isEmpty(username)) {
            enabled = SharedPrefsUtils.getBoolean(context, "gsos_" + username, false);
        }
        return enabled;
    }

    public static void setGesturePassword(Context context, String username, int[] password) {
        if (!TextHelper.isEmpty(username)) {
            String pwd = "";
            // Each value is followed by a comma, so {1, 5, 9} is stored as "1,5,9,". The split in
            // getGesturePassword drops the trailing empty entry.
            for (int p : password) {
                pwd = pwd + p + ",";
            }
            SharedPrefsUtils.putString(context, "gspwd_" + username, pwd);
        }
    }
}
