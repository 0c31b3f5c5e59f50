package events

/**
 * Posted sticky on the default EventBus to close the room queue screen, also when it is paused.
 */
class CloseScreenEvent
