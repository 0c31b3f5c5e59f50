/*
 * Declares the contract for reward offers: a live list of the guest's offers plus suspend lookups
 * that return one offer's details, with or without a known coupon, or its display content.
 */
package repository

import app.rewards.model.RewardOffer
import app.rewards.model.RewardOfferContent
import app.rewards.model.RewardOfferDetails
import kotlinx.coroutines.flow.StateFlow

interface OfferRepository {

    val offers: StateFlow<List<RewardOffer>>

    suspend fun getOfferDetailsWithCoupon(
        offerCode: String,
        couponCode: String
    ): RewardOfferDetails

    suspend fun getOfferDetails(offerCode: String): RewardOfferDetails

    suspend fun getOfferContent(offerCode: String): RewardOfferContent
}
