package landevo.events

/**
 * Marks the events of the rooms and rates screens; it declares no members.
 */
interface EventMarker
