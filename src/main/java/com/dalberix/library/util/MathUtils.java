/*
 * Computes the arc tangent of y over x with Math.atan2, returned in degrees instead of radians.
 */
package com.dalberix.library.util;

public class MathUtils {
    public static double atan2Degrees(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }
}
