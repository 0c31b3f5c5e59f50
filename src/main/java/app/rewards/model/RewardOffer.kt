package app.rewards.model

import kotlinx.datetime.LocalDate as LocalDate2

/**
 * Represents a reward offer.
 *
 * @property type The offer type.
 * @property category The offer category.
 * @property offerCode Identifies a specific offer.
 * @property couponCode The coupon code of the offer.
 * @property name The name of the reward offer.
 * @property title The title of the offer.
 * @property description The description of the offer.
 * @property status The status of the offer, which can be one of [OfferStatus].
 * @property expirationDate The date the offer expires.
 * @property reward The reward of the offer.
 */
data class RewardOffer(
    val type: OfferType,
    val offerCode: String,
    val couponCode: String,
    val category: RewardCategory,
    val name: String?,
    val title: String?,
    val description: String?,
    val status: OfferStatus?,
    val expirationDate: LocalDate2?,
    val reward: Reward? = null,
)
