/*
 * A fun interface, so a lambda taking a TrackingEvent can act as a sink.
 */
package tracking

internal fun interface EventSink {
    fun handle(event: TrackingEvent)
}
