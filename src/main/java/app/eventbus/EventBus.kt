package app.eventbus

/**
 * A basic publish/subscribe event bus.
 * Events can be [published][publish] by anything, and the corresponding events
 * will be received by the currently-[subscribed][subscribe] listener.
 */
public object EventBus {
    // This is a basic synchronous, publish/subscribe event bus that allows
    // subscribing, publishing, and unsubscribing to particular `BusEvent`s.
    // Each event can only be subscribed to by one `BusSubscriber` at a time;
    // subscribing to an event that already has a subscriber is ignored until
    // that event is unsubscribed. Events can be published even if their
    // subscriber has not been set yet and will be queued; the queued events
    // are delivered once the corresponding subscriber is set.

    public val subscribers: LinkedHashMap<BusEvent, BusSubscriber> = LinkedHashMap<BusEvent, BusSubscriber>()
    public val queue: ArrayList<QueuedBusEvent<*>> = ArrayList<QueuedBusEvent<*>>()

    public fun <T> publish(
        event: BusEvent,
        payload: T,
    ) {
        // Delivery is synchronous: onEvent runs before publish returns.
        val subscriber: BusSubscriber? = subscribers.get(event);
        if (subscriber != null) subscriber.onEvent(event, payload) else queue.add(QueuedBusEvent<T>(event, payload))
    }


    public fun subscribe(
        event: BusEvent,
        subscriber: BusSubscriber,
    ) {
        // A second subscriber for an already bound event is ignored, not swapped in.
        if (!subscribers.containsKey(event)) {
            // Registered before the replay so each replayed publish is delivered instead of queued
            // again.
            subscribers.put(event, subscriber);
            // Takes those entries out of the queue, then replays them in publish order; other events stay queued.
            val replay: List<QueuedBusEvent<*>> = queue.filter { it: QueuedBusEvent<*> -> it.event == event }
            queue.removeAll { it: QueuedBusEvent<*> -> it.event == event }
            replay.forEach { it: QueuedBusEvent<*> -> publish(it.event, it.payload) }
        }

    }

    public fun unsubscribe(event: BusEvent) {
        // Queued events are left alone; later publishes queue until a new subscriber arrives.
        subscribers.remove(event);
    }
}
