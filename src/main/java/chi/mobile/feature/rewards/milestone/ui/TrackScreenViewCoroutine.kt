/*
 * A suspend function object that, run with any coroutine scope, reports one "Milestone Rewards"
 * screen view to analytics.
 */
package chi.mobile.feature.rewards.milestone.ui

import analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope

internal class TrackScreenViewCoroutine(
    private val analytics: AnalyticsTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        analytics.trackScreenView("Milestone Rewards")
    }
}
