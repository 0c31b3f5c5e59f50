package events

/**
 * Posted sticky on the default EventBus once the member verified a phone number for multi-factor
 * authentication.
 */
class PhoneVerifiedEvent
