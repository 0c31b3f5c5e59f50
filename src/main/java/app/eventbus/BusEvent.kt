package app.eventbus

/**
 * Enum to contain the possible events that can be published to the event bus.
 * Events can be [published][EventBus.publish] by anything, and if an object
 * (another Composable, for example) is currently
 * [subscribed][EventBus.subscribe] to the corresponding event, it will be
 * notified via its [BusSubscriber.onEvent] listener.
 */
public enum class BusEvent {
    /**
     * Indicates that the user has selected a screenshot.
     */
    SCREENSHOT_SELECTED,

    /**
     * Like every entry, it has at most one subscriber at a time.
     */
    CLIENT_BEHAVIOR
}
