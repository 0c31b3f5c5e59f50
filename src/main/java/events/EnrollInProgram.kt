package events

/**
 * Posted on the default EventBus when a guest on the booking confirmation asks to join the
 * loyalty program; the confirmation screen then signs in with the remembered credentials.
 */
class EnrollInProgram
