/*
 * Confirm is the single user event, sent when the done action is tapped.
 */
package chi.mobile.feature.booking.rooms.occupancy

sealed interface RoomOccupancyEvent {
    object Confirm : RoomOccupancyEvent
}
