/*
 * The sealed root for room events, tagged with EventMarker.
 */
package landevo.events

sealed interface RoomEvent : EventMarker
