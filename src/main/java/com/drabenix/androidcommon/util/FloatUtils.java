/*
 * Compares floats by their raw IEEE 754 bit patterns instead of by numeric value.
 */
package com.drabenix.androidcommon.util;

/**
 * Represents utilities relating to floats.
 */
public class FloatUtils {

    /**
     * Unlike ==, this tells 0.0f from -0.0f and matches identical NaN bit patterns.
     */
    public static boolean rawBitsEqual(float float1, float float2){
        int float1RawBits = Float.floatToRawIntBits(float1);
        int float2RawBits = Float.floatToRawIntBits(float2);
        return float1RawBits == float2RawBits;

    }

    /**
     * True only for +0.0f, because -0.0f sets the sign bit.
     */
    public static boolean isPositiveZero(float floatToCompare){
        return Float.floatToRawIntBits(floatToCompare) == 0;
    }
}
