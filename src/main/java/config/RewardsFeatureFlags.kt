package config

import com.drabenix.android.util.firebase.FirebaseUtil

/**
 * The switches of the rewards tab, read from Remote Config (Adobe Target first where it is active)
 * on every call, so a fetched change shows on the next composition.
 */
class RewardsFeatureFlags(
    private val firebaseUtil: FirebaseUtil,
) {
    /** Elite progress, milestone rewards and the buy-points button of the member card. */
    val milestonesEnabled: Boolean
        get() = firebaseUtil.isMilestoneRewardsActive()

    /** Reward offers, reached from the rewards tab. */
    fun isOfferEnabled(): Boolean = firebaseUtil.isFlagActive("isRewardOffersActive", null)

    /** The terms and conditions section under a reward offer. */
    fun isTermsEnabled(): Boolean = firebaseUtil.isFlagActive("isRewardOfferTermsActive", null)
}
