package com.drabenix.android.model

/**
 * Holds Partnerize tracking data.
 *
 * @param clickRef The click reference.
 */
data class PartnerizeTrackingData(val clickRef: String?)
