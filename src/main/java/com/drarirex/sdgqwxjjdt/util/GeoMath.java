package com.drarirex.sdgqwxjjdt.util;

public class GeoMath {

    /** Converts values in microdegrees to degrees. */
    public static double microToDegrees(double microDegrees) {
        // For example, 39,900,000 microdegrees gives 39.9 degrees.
        return microDegrees / 1E6;
    }

    /** Returns {@code value} if it is non-negative, throws an exception otherwise. */
    static double requireNonNegative(String name, double value) {
        // The negated form also rejects NaN, which fails every comparison.
        if (!(value >= 0)) { // value < 0 or NaN
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
        return value;
    }

    /**
     * Returns true if two values are within {@code tolerance} of each other.
     */
    public static boolean withinTolerance(double a, double b, double tolerance) {
        // A NaN or negative tolerance throws before any comparison. With tolerance 0.1, 1.0 and
        // 1.05 are within tolerance, and two NaNs always are.
        requireNonNegative("tolerance", tolerance);
        return Math.copySign(a - b, 1) <= tolerance
                // copySign(x, 1) is a branch-free version of abs(x), but with different NaN semantics
                || (a == b) // needed to ensure that infinities equal themselves
                || (Double.isNaN(a) && Double.isNaN(b));
    }

}
