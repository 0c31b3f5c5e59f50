/*
 * Keeps the stays a user dismissed and prunes them after checkout; lookups prune first, so an
 * expired stay never counts as dismissed.
 */
package com.drabenix.android.model

import org.joda.time.LocalDate

data class DismissedCurrentStays(
        val currentStays: MutableList<DismissedCurrentStay> = mutableListOf()) {

    /**
     * Entries with a null checkout date are never removed; a stay checking out today is kept until
     * tomorrow.
     */
    fun cleanup():Boolean =
        currentStays.removeIf { it.checkoutDate != null && LocalDate.now().isAfter(it.checkoutDate) }

    fun dismissCurrentStay(confirmationId: String?, checkoutDate: LocalDate?) {
        currentStays.add(DismissedCurrentStay(confirmationId, checkoutDate))
    }

    /**
     * This changes the list through cleanup, and a null ID matches a stored entry whose ID is
     * null.
     */
    fun isCurrentStayDismissed(confirmationId: String?) : Boolean {
        // clean up the entire list first
        cleanup()

        return when (currentStays.isEmpty()) {
            true -> false
            false -> currentStays.any { dismissedCurrentStay -> confirmationId == dismissedCurrentStay.confirmationId }
        }
    }
}
