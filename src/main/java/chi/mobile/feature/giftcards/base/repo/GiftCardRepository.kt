/*
 * Five of these operations return a Flow of GiftCardState that callers collect to follow loading,
 * results and errors, while redeemAward suspends and returns the redemption transactions directly.
 */
package chi.mobile.feature.giftcards.base.repo

import app.loyalty.LoyaltyRedemptionTransaction
import kotlinx.coroutines.flow.Flow

/**
 * A repository interface for handling all gift card-related data operations.
 */
internal interface GiftCardRepository {
    fun loadCategories(): Flow<GiftCardState>

    fun loadByCode(code: String): Flow<GiftCardState>

    fun validateCodes(codes: List<String>): Flow<GiftCardState>

    fun loadCheckout(awardId: Int, merchantCode: String): Flow<GiftCardState>

    fun submitOrder(awardId: Int, awardQuantity: Int, merchantCode: String): Flow<GiftCardState>

    suspend fun redeemAward(awardCode: Int, awardQuantity: Int): List<LoyaltyRedemptionTransaction>
}
