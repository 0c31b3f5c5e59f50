/*
 * Classifies rate plan codes. The fixed-code checks compare without regard to case and return
 * false for null. isSpecialRate instead asks the list from ConfigConstants.getLearliCodes()
 * whether it contains the code.
 */
package com.drabenix.androidcommon.util

object RatePlanCodes {
    @JvmStatic
    fun isS3a(ratePlanCode: String?): Boolean {
        return "S3A".equals(ratePlanCode, ignoreCase = true)
    }

    @JvmStatic
    fun isSpecialRate(ratePlanCode: String?): Boolean {
        return ConfigConstants.getLearliCodes().contains(ratePlanCode)
    }

    @JvmStatic
    fun isRack(ratePlanCode: String?): Boolean {
        return "RACK".equals(ratePlanCode, ignoreCase = true)
    }

    @JvmStatic
    fun isPpc(ratePlanCode: String?): Boolean {
        return "PPC".equals(ratePlanCode, ignoreCase = true)
    }

    /**
     * True for SRD or PPC in any letter case, for example "ppc".
     */
    @JvmStatic
    fun isSrdOrPpc(ratePlanCode: String?): Boolean {
        return isSrd(ratePlanCode) || isPpc(ratePlanCode)
    }

    @JvmStatic
    fun isSrd(ratePlanCode: String?): Boolean {
        return "SRD".equals(ratePlanCode, ignoreCase = true)
    }
}
