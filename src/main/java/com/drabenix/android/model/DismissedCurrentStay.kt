/*
 * Records one dismissed stay, keyed by confirmation ID and checkout date.
 */
package com.drabenix.android.model

import org.joda.time.LocalDate

data class DismissedCurrentStay(
        val confirmationId: String?,
        val checkoutDate: LocalDate?)
