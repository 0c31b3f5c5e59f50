/*
 * Holds fixed code lists and two switches as static state; of the lists only the learli codes are
 * reachable from outside. The four int codes are copied from AppResources.AppCodes when the class
 * loads.
 */
package com.drabenix.androidcommon.util;

import java.util.Arrays;
import java.util.List;

public class ConfigConstants {

    private static final String[] territoryCodes = new String[] {
        "AS", "AI", "AG", "BS", "BB", "BM", "VG", "CA", "KY", "DM", "DO", "GD", "GU", "JM", "MS",
            "MP", "PR", "KN", "LC", "VC", "SX", "TT", "TC", "US", "VI"
    };

    private static final List<String> smobaCodes = Arrays.asList(new String[] {"SMOBA0", "SMOBA1"});

    private static final List<String> learliCodes = Arrays.asList(new String[] {"LEARLI", "LADV2", "LADV", "SAPR1", "SAPR2"});

    /**
     * Both switches start true and this class assigns them nowhere else.
     */
    private static boolean primaryEnabled = true;
    private static boolean secondaryEnabled = true;

    public static final int codeFirst = AppResources.AppCodes.first;
    public static final int codeSecond = AppResources.AppCodes.second;
    public static final int codeThird = AppResources.AppCodes.third;
    public static final int codeFourth = AppResources.AppCodes.fourth;

    /**
     * Returns the shared fixed-size list from Arrays.asList: set changes it for every caller,
     * while add or remove throws UnsupportedOperationException.
     */
    public static List<String> getLearliCodes() {
        return learliCodes;
    }

    public static boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public static boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }
}
