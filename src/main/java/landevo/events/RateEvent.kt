/*
 * Marks rate events as a sealed kind of room event.
 */
package landevo.events

sealed interface RateEvent : RoomEvent
