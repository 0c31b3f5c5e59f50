/*
 * Adapts a BrazeSdk to the EventTracker interface by forwarding each event name and property map
 * to it unchanged.
 */
package app.analytics3

import analytics2.EventTracker
import com.drabenix.android.util.braze.BrazeSdk

class BrazeAnalyticsTracker(
    wrapped: BrazeSdk,
) : EventTracker {
    private val brazeTracker = wrapped

    override fun track(
        eventName: String,
        eventProperties: Map<String, Any>,
    ) = brazeTracker.track(eventName, eventProperties)
}
