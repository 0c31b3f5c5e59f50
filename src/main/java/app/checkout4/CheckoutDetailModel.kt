/*
 * Holds the read-only values describing one checkout: award and available points, buyer and
 * merchant names, category flags, gift card eligibility and optional terms, address and image.
 */
package app.checkout4

import app.loyalty.MerchantImage
import chi.mobile.model.Address2

data class CheckoutDetailModel(
    val awardPoints: Int,
    val availablePoints: Int,
    val awardDescription: String?,
    val email: String?,
    val fullName: String,
    val merchantName: String,
    val isDonationsCategory: Boolean,
    val isExperiencesCategory: Boolean,
    val eligibleForDigitalGiftCard: Boolean,
    val eligibleForPlasticGiftCard: Boolean,
    val termsConditionsHtml: String?,
    val displayAddress: Address2?,
    val merchantImage: MerchantImage?,
)
