/*
 * Requires confirmationId and guestLastName; instances with equal values compare equal.
 */
package app.model

data class UpcomingReservationDetails(val confirmationId: String, val guestLastName: String) : NavRoute
