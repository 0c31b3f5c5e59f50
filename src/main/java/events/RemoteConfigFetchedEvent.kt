package events

/**
 * Posted on the default EventBus once Remote Config's fetch-and-activate ends; [isSuccess] is
 * false when the fetch failed or activated no new values.
 */
class RemoteConfigFetchedEvent(val isSuccess: Boolean)
