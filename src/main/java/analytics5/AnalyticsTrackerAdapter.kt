/*
 * Forwards each TargetTracker call to the static AnalyticsTracker object, reordering arguments
 * where the signatures differ; page and state tracking both end in AnalyticsTracker.trackPage, and
 * actions go to trackScreenWithPrevious with no previous screen.
 */
package analytics5

import app.analytics.client.TargetTracker
import app.analytics2.AnalyticsTracker

/**
 * Thin adapter exposing [app.analytics2.AnalyticsTracker] functionality via the [TargetTracker]
 * interface.
 */
class AnalyticsTrackerAdapter : TargetTracker {
  override fun setUserId(value: String) {
    AnalyticsTracker.setButtonLink(value)
  }

  override fun getCurrentPage(): String {
    // A null from getButtonLink becomes an empty string, because the interface returns a non-null
    // String.
    return AnalyticsTracker.getButtonLink() ?: ""
  }

  override suspend fun trackPage(pageName: String, contextData: Map<String, String>) {
    AnalyticsTracker.trackPage(contextData, pageName)
  }

  override suspend fun trackState(state: String, contextData: Map<String, String>) {
    AnalyticsTracker.trackPage(contextData, state)
  }

  override suspend fun trackAction(action: String, contextData: Map<String, String>) {
    AnalyticsTracker.trackScreenWithPrevious(action, null, contextData)
  }
}
