package com.drabenix.android.model

import org.joda.time.LocalDate

/**
 * Holds [PartnerizeTrackingData] along with a `startDate` timestamp.
 */
data class PartnerizeTrackingDataWithTimestamp(
        val trackingData: PartnerizeTrackingData,
        val startDate: LocalDate)
