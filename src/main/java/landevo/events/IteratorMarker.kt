package landevo.events

/**
 * Marks the effects of the rooms screen and their actions; it declares no members.
 */
interface IteratorMarker
