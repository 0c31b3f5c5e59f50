package app.eventbus

/**
 * An interface for a `BusSubscriber`. The main property of the `BusSubscriber`
 * is its [onEvent] listener.
 */
public interface BusSubscriber {
    /**
     * A listener that gets called when an event that this [BusSubscriber] has
     * subscribed to gets [published][EventBus.publish].
     *
     * @param event The event that was triggered.
     * @param payload Any information that was passed along in that event.
     */
    public fun <T> onEvent(
        event: BusEvent,
        payload: T,
    )
}
