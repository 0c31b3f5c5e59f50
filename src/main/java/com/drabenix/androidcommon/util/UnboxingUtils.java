package com.drabenix.androidcommon.util;

public final class UnboxingUtils {

  /**
   * A null value yields false.
   */
  public static boolean unboxBoolean(Boolean unboxed) {
    return unboxed == null ? false : unboxed;
  }

  /**
   * Null-safe unboxing utility that converts an integer from an object to a
   * primitive.
   */
  public static int unboxInt(Integer unboxed) {
    // A null value yields 0.
    return unboxed == null ? 0 : unboxed;
  }
}
