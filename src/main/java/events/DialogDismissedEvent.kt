package events

/**
 * Posted on the default EventBus when an account dialog was dismissed; the loyalty programs bridge
 * closes on it.
 */
class DialogDismissedEvent
