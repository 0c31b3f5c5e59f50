package events

/**
 * Posted on the default EventBus when the member leaves the account update and goes on without
 * signing in.
 */
class ContinueAsGuestEvent
