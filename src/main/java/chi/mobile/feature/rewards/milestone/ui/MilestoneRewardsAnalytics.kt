package chi.mobile.feature.rewards.milestone.ui

import analytics.AnalyticsTracker

/**
 * The milestone rewards screen was shown; the same screen name as TrackScreenViewCoroutine sends.
 */
fun AnalyticsTracker.accountPageLoaded() {
    trackScreenView("Milestone Rewards")
}

/**
 * The claim button of a milestone was pressed.
 */
fun AnalyticsTracker.rewardClaimed(milestoneId: String) {
    track("ClaimRewardBtn:$milestoneId")
}
