/*
 * Null-tolerant helpers for CharSequence and String: emptiness and blankness tests, equality,
 * joining, suffix extraction and word capitalization. isEmpty2 is the shared null-or-zero-length
 * test behind areAllEmpty, areAllNotEmpty, capitalize and capitalizeWords. isBlank and
 * isZeroLength expect a non-null argument, and isNullOrBlank adds the null check in front of
 * isBlank.
 */
package com.drabenix.androidcommon.util;

import java.util.Locale;

public class StringUtils {

    /**
     * Returns true when every argument is null or zero-length. With no arguments the loop never
     * runs, so areAllEmpty() returns true.
     */
    public static boolean areAllEmpty(CharSequence... strings) {

        for(CharSequence str : strings) {
            if(!isEmpty2(str)) {
                return false;
            }
        }

        return true;
    }

    /**
     * <p>Returns padding using the specified delimiter repeated
     * to a given length.</p>
     *
     * <pre>
     * StringUtils.repeat('e', 3)  = "eee"
     * StringUtils.repeat('e', 0)  = ""
     * </pre>
     *
     * @param ch  character to repeat
     * @param repeat  number of times to repeat char, negative treated as zero
     * @return String with repeated character
     */
    public static String repeat(char ch, int repeat) {
        StringBuilder buf = new StringBuilder();
        // A zero or negative repeat skips the loop and yields "".
        for (int i = 0; i < repeat; i++) {
            buf.append(ch);
        }
        return buf.toString();
    }

    public static boolean isBlank(CharSequence str) {
        // trim() drops leading and trailing characters up to U+0020, so " \t" counts as blank. A
        // null argument is only handled by isNullOrBlank, which checks for null first.
        return (str.length() == 0 || str.toString().trim().isEmpty());
    }

    public static boolean isZeroLength(CharSequence str) {
        return str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    public static boolean isNullOrBlank(CharSequence str) {
        return str == null || isBlank(str);
    }

    public static boolean isEmpty2(CharSequence str) { return str == null || isZeroLength(str); }

    /**
     * Null tokens are skipped without adding a delimiter, so join(",", "a", null, "b") gives
     * "a,b". The StringBuilder itself is returned as the CharSequence.
     */
    public static CharSequence join(CharSequence delimiter, CharSequence... tokens) {

        StringBuilder sb = new StringBuilder();
        boolean firstValue = true;
        for (CharSequence value : tokens) {

            if(value == null) continue;

            if (firstValue) {
                firstValue = false;
            }
            else {
                sb.append(delimiter);
            }

            sb.append(value);
        }
        return sb;
    }

    /**
     * Unlike the varargs form, this does not skip null elements: StringBuilder.append(Object)
     * appends them as "null", and any other element contributes its toString().
     */
    public static String join(CharSequence delimiter, Iterable tokens) {

        StringBuilder sb = new StringBuilder();
        boolean firstValue = true;
        for (Object value : tokens) {
            if (firstValue) {
                firstValue = false;
            }
            else {
                sb.append(delimiter);
            }

            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Returns false at the first null or zero-length argument. With no arguments it returns true.
     */
    public static boolean areAllNotEmpty(CharSequence... strings) {

        for(CharSequence str : strings) {
            if(isEmpty2(str)) {
                return false;
            }
        }

        return true;
    }

    public static boolean contains(String haystack, String needle) {
        // A null on either side gives false rather than an exception.
        return haystack == null || needle == null ? false : haystack.contains(needle);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Compares content through toString(), so a String and a StringBuilder holding the same
        // characters are equal. Two nulls are equal; one null is not.
        if(a == null) return b == null;

        return b != null && a.toString().equals(b.toString());
    }

    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        if(a == null) return b == null;

        return b != null && a.toString().equalsIgnoreCase(b.toString());
    }

    /**
     * Gets the specified number of characters from the end of a String.
     *
     * @param s
     *        the string to operate on
     * @param numChars
     *        the number of characters to retrieve
     * @return the last {@code numChars} characters from {@code s}
     */
    public static String takeLast(String s, int numChars) {
        // Clamping to the length makes takeLast("hello", 10) return "hello", while
        // takeLast("hello", 3) gives "llo".
        numChars = Math.min(s.length(), numChars);
        s = s.substring(s.length() - numChars);
        return s;
    }

    public static String capitalizeWords(String str) {

        if(isEmpty2(str)) {
            return str;
        }

        // Splitting on single spaces leaves empty strings for runs of spaces. These are dropped
        // and the words are rejoined with one space, so "  hello   wORLD" becomes "Hello World".
        String[] words = str.split(" ");
        StringBuilder sb = new StringBuilder();

        for(String word : words) {
            if(!isNullOrBlank(word)) {

                if(sb.length() > 0) {
                    sb.append(' ');
                }

                sb.append(capitalize(word));
            }
        }

        return sb.toString();
    }

    public static String capitalize(String str) {

        if(isEmpty2(str)) {
            return str;
        }

        // Locale.US keeps the case mapping independent of the device locale. "hELLO" becomes
        // "Hello".
        str = str.substring(0, 1).toUpperCase(Locale.US) + str.substring(1).toLowerCase(Locale.US);

        return str;
    }
}
