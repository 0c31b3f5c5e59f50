package events

/**
 * Posted on the default EventBus after the guest profile was sent: [success] tells whether the
 * profile took the change, [error] holds what failed otherwise.
 */
class ProfileUpdateEvent(val success: Boolean, val error: Exception?)
