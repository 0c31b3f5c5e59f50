package serviceevents

/**
 * Posted on the default EventBus after a legacy service call; when it carries data the guest
 * profile is synced again.
 */
data class ServiceEvent(val isSuccess: Boolean, val data: Any? = null)
