/*
 * Pairs a tracking record with the calendar day it started.
 */
package com.drabenix.android.model

import org.joda.time.LocalDate

data class CJTrackingDataWithTimestamp(
        val trackingData: CJTrackingData,
        val startDate: LocalDate
)
