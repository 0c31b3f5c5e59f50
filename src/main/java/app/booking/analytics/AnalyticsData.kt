package app.booking.analytics

import analytics.AnalyticsEvent
import tracking.TrackingEvent

/**
 * One build of booking analytics: the tag-manager event, the app analytics event and the sale
 * tracking event. A part the build does not produce stays null; all are null before any build.
 */
data class AnalyticsData(
    val thirdPartyAnalyticsTagEvent: CustomEvent? = null,
    val analyticsEvent: AnalyticsEvent? = null,
    val trackingEvent: TrackingEvent? = null,
)

/** A named tag-manager event with its properties, sent as they are. */
data class CustomEvent(
    val eventName: String,
    val eventData: Map<String, Any?>,
)
