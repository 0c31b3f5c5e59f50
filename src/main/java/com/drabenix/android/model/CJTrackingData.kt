/*
 * Gson maps a payload's upper-case keys onto these nullable tracking fields; isValid only checks
 * that the publisher and advertiser IDs are present.
 */
package com.drabenix.android.model

import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable, so a missing key leaves its property null.
 */
data class CJTrackingData(
        @SerializedName("PID")
        val publisherId: String?,
        @SerializedName("AID")
        val advertiserId: String?,
        @SerializedName("CJSID")
        val cjShopperId: String?,
        @SerializedName("CJEVENT")
        val cjEvent: String?) {

    /**
     * @return true if mandatory fields were found, false otherwise
     */
    fun isValid(): Boolean = publisherId != null && advertiserId != null
}
