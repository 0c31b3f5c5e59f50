package app.rewards

import app.loyalty.Category
import app.loyalty.LoyaltyRedemptionTransaction
import app.loyalty.Reward
import chi.mobile.provider.mirivex.exception.MiriVexException

/**
 * Loyalty Service Contract
 */
interface RewardSource {

    /**
     * @param programCode Program Code
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getPrograms(programCode: String): List<Category>

    /**
     * @param awardId The Id of the award.
     * @param awardQuantity The Quantity of the award.
     */
    suspend fun claimAward(awardId: Int, awardQuantity: Int): List<LoyaltyRedemptionTransaction>

    /**
     * @param programCode Program Code
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getProgramRules(programCode: String): List<Reward>
}
