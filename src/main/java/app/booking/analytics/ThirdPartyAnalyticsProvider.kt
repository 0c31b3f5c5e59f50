package app.booking.analytics

import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the analytics a booking sends to the third-party tag manager and trackers: once the
 * checkout opens (pre-booking) and once the reservation is confirmed (post-booking). Each build
 * publishes its result through [analyticsState]; a build that fails publishes nothing.
 */
interface ThirdPartyAnalyticsProvider {
    /** The last analytics built; empty until a build has run. */
    val analyticsState: StateFlow<AnalyticsData>

    /** Builds the analytics of the confirmed reservation. */
    suspend fun buildPostBookingAnalytics()

    /** Builds the analytics of the checkout being shown. */
    suspend fun buildPreBookingAnalytics()
}
