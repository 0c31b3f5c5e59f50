package events

/**
 * Posted on the default EventBus after a sign-in succeeded and the member's profile was stored and
 * tracked.
 */
class LoginSuccessEvent
