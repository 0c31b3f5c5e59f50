/*
 * Forwards each analytics event's name and properties, unchanged, to the injected EventTracker's
 * track call.
 */
package analytics

import analytics2.EventTracker

/**
 * Handles application events.
 */
class CallerEventHandler(private val caller: EventTracker) : EventHandler {

    override fun onEvent(event: AnalyticsEvent) {
        caller.track(event.eventName, event.properties)
    }
}
