/*
 * Implements RewardSource by passing each of its three calls, with the same arguments, to the
 * injected RewardRepository and returning its result. No caching, mapping or error handling
 * happens here, so callers get the repository's values and exceptions directly.
 */
package loyalty

import app.loyalty.Category
import app.loyalty.LoyaltyRedemptionTransaction
import app.loyalty.Reward
import app.rewards.RewardRepository
import app.rewards.RewardSource
import chi.mobile.provider.mirivex.exception.MiriVexException

class LoyaltyRedemptionDelegate(private val loyaltyRedemptionProvider: RewardRepository) :
    RewardSource {
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getPrograms(programCode: String): List<Category> =
        loyaltyRedemptionProvider.getPrograms(programCode)

    override suspend fun claimAward(
        awardId: Int,
        awardQuantity: Int,
    ): List<LoyaltyRedemptionTransaction> =
        loyaltyRedemptionProvider.claimAward(awardId, awardQuantity)

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getProgramRules(programCode: String): List<Reward> =
        loyaltyRedemptionProvider.getProgramRules(programCode)
}
