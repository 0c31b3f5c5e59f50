package app.milestone

import app.loyalty.milestones.GiftCard
import app.loyalty.milestones.MilestoneRewards
import kotlinx.coroutines.flow.StateFlow

/**
 * The guest's milestone rewards: the current state, the gift cards a reward can be taken as, and
 * the redemption of a reward. MiriVexMilestoneRewardsService serves it from the API.
 */
interface MilestoneRewardsService {
    /** The milestone rewards, null while none are known (no profile, feature off, no data). */
    val state: StateFlow<MilestoneRewards?>

    /** The gift cards that reward [rewardId] of milestone [milestoneId] can be redeemed as. */
    suspend fun getGiftCardOptions(milestoneId: String, rewardId: Long): List<GiftCard>

    /**
     * Redeems reward [rewardId] of milestone [milestoneId]; [giftCardCode] names the chosen gift
     * card for gift card rewards and is null for the others.
     */
    suspend fun redeemMilestoneReward(milestoneId: String, rewardId: Long, giftCardCode: String? = null)
}
