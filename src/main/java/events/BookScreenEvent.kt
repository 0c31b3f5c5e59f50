package events

/**
 * Posted sticky on the default EventBus when the booking flow goes back to the book screen; the
 * room selection screens still open close themselves.
 */
class BookScreenEvent
