package events

/**
 * Posted on the default EventBus when a checkout step needs the member's authentication; the
 * checkout screen opens the sign-in dialog when no member is signed in.
 */
class AuthenticationRequiredEvent
