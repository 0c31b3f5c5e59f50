/*
 * A sealed group of room events, kept apart from RateEvent.
 */
package landevo.events

sealed interface RatesEvent : RoomEvent
