package events

/**
 * Posted on the EventBus when the member's session ends, because it expired on the server or the
 * member signed out; SignInActivity signs the member out and returns to Home.
 */
class SessionExpiredEvent
