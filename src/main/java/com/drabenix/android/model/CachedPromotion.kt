/*
 * Records one viewed promotion's ID and its end time.
 */
package com.drabenix.android.model

import org.joda.time.DateTime

data class CachedPromotion(
        val id: String?,
        val endDate: DateTime?)
