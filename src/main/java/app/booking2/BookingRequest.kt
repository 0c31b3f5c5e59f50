package app.booking2

/**
 * A change sent to the booking: the repository reports each one through [BookingState] as it is
 * submitted, sent and answered, so screens can tell which request a failure belongs to.
 */
interface BookingRequest
