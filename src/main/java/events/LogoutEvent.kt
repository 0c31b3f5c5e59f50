package events

/**
 * Posted on the default EventBus when the member is signed out, e.g. after leaving a multi-factor
 * authentication challenge or activation.
 */
class LogoutEvent
