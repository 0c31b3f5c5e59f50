/*
 * Holds an event and its payload, queued by EventBus until subscribed.
 */
package app.eventbus

public data class QueuedBusEvent<T>(val event: BusEvent, val payload: T)
