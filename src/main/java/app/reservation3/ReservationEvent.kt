/*
 * Closed set of reservation events; only ReservationModified carries data, a string-to-string
 * analytics map.
 */
package app.reservation3

sealed interface ReservationEvent {
    data object RoomAdded : ReservationEvent

    data object RoomDeleted : ReservationEvent

    data object ShoppingCartDiscarded : ReservationEvent

    data class ReservationModified(val analytics: Map<String, String>) : ReservationEvent
}
