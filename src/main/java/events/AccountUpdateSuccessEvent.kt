package events

/**
 * Posted on the default EventBus once the member's account (e.g. the loyalty programs) was
 * updated; the loyalty programs bridge closes on it.
 */
class AccountUpdateSuccessEvent
