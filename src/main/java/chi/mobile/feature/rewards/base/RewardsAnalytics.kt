package chi.mobile.feature.rewards.base

import analytics.AnalyticsTracker

/**
 * A link of the rewards screen was clicked; [name] is the link's analytics name, e.g.
 * "ViewMembershipBenefitsLnk".
 */
suspend fun AnalyticsTracker.trackLinkClick(name: String) {
    trackAction(name)
}

/**
 * A button of the rewards screen was clicked; [name] is the button's analytics name, e.g.
 * "BuyPointsBtn".
 */
suspend fun AnalyticsTracker.trackButtonClick(name: String) {
    trackAction(name)
}
