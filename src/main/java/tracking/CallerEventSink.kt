/*
 * Passes each tracking event's name and payload to an AnalyticsTracker.
 */
package tracking

import analytics.AnalyticsTracker

internal class CallerEventSink(private val caller: AnalyticsTracker) : EventSink {
    override fun handle(event: TrackingEvent) {
        caller.track(event.name, event.toPayload())
    }
}
