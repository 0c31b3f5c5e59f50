package com.drabenix.android.model

import ma0.c_2

/**
 * Only publisherId and advertiserId are required; shopper id and event may be null.
 */
data class CJTrackingData(
        @c_2("PID")
        val publisherId: String?,
        @c_2("AID")
        val advertiserId: String?,
        @c_2("CJSID")
        val cjShopperId: String?,
        @c_2("CJEVENT")
        val cjEvent: String?) {

    /**
     * @return true if mandatory fields were found, false otherwise
     */
    fun isValid(): Boolean = publisherId != null && advertiserId != null
}
