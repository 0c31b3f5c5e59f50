/*
 * Defines a sealed set of app events: a created reservation with its booking details, and whether
 * saving a card to the profile succeeded.
 */
package app.reservation.events

sealed interface AppEvent {
    data class ReservationCreated(
        val contextId: String,
        val ratePlanCode: String,
        val confirmationId: String,
        val guestLastName: String,
        val enrollInCp: Boolean
    ) : AppEvent
    data class SaveCardToProfileResult(val successful: Boolean) : AppEvent
}
