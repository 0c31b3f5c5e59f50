package events

/**
 * Posted on the default EventBus when the member closes the sign-in dialog without signing in.
 */
class LoginCancelledEvent
