/*
 * Declares the suspend calls for loyalty program categories, program rules and award claims.
 */
package app.rewards

import app.loyalty.Category
import app.loyalty.LoyaltyRedemptionTransaction
import app.loyalty.Reward
import chi.mobile.provider.mirivex.exception.MiriVexException

/**
 * Loyalty repository interface
 */
interface RewardRepository {

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getPrograms(programCode: String): List<Category>

    suspend fun claimAward(awardId: Int, awardQuantity: Int): List<LoyaltyRedemptionTransaction>

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getProgramRules(programCode: String): List<Reward>
}
