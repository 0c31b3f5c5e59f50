/*
 * Adapts a GraphQL merchant record to the Reward interface, passing code, name and description
 * straight through on every read. Image, award codes and attribute texts are built lazily on first
 * access and then cached, so any decoding cost or error shows up at that first read rather than in
 * the constructor. Missing optional values become empty strings, zeros or false, so consumers get
 * non-null values except where the interface itself allows null.
 */
package app.catalog

import app.hotel.graphql.LoyaltyRedemptionMerchantFields
import app.loyalty.AwardCode
import app.loyalty.MerchantAttributes
import app.loyalty.MerchantImage
import app.loyalty.Reward
import chi.mobile.model.ImageUrls
import decimal.Decimal
import decimal.orZero
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class MerchantDetails(private val merchantFields: LoyaltyRedemptionMerchantFields) : Reward {

    override val code: String
        get() = merchantFields.code

    override val name: String
        get() = merchantFields.name

    override val category: String?
        get() = merchantFields.digitalMerchantDescription

    override val image: MerchantImage? by lazy { buildLocation(this) }

    override val awards: List<AwardCode> by lazy { buildMerchants(this) }

    override val attributes: MerchantAttributes by lazy { buildContact(this) }

    companion object {

        private fun buildMerchants(info: MerchantDetails): List<AwardCode> {
            // Null entries are dropped; code, awardId and points are copied as they are, while
            // every other missing field gets a default.
            return info.merchantFields.awardCodes.filterNotNull().map {
                AwardCode(
                    code = it.code,
                    awardId = it.awardId,
                    description = it.description ?: "",
                    currencyCode = it.currencyCode ?: "",
                    merchantCountry = it.merchantCountry ?: "",
                    merchantLanguage = it.merchantLanguage ?: "",
                    loyaltyProgramId = it.loyaltyProgramId ?: "",
                    points = it.points,
                    maxRedeemQuantity = it.maxRedeemQuantity ?: 0,
                    preDiscountPoints = it.preDiscountPoints ?: 0,
                    digital = it.digital ?: false,
                    requiresPartnerAccount = it.requiresPartnerAccount ?: false,
                    monetaryValue = it.monetaryValue?.let { value -> Decimal(value.toDouble()) }.orZero(),
                )
            }
        }

        private fun buildLocation(info: MerchantDetails): MerchantImage? {
            return info.merchantFields.image?.let {
                MerchantImage(
                    name = it.name,
                    assetId = it.assetId,
                    caption = it.caption,
                    seoAltText = it.seoAltText,
                    imageUrls = it.imageUrls?.let { imageUrls -> Json.decodeFromString<ImageUrls>(imageUrls) },
                )
            }
        }

        private fun buildContact(info: MerchantDetails): MerchantAttributes {

            return info.merchantFields.merchantAttributes.let {
                MerchantAttributes(
                    digitalRedemptionInstructionsText = it.digitalRedemptionInstructionsText?.let { v -> v.html ?: v.plaintext } ?: "",
                    digitalConfirmationMessageText = it.digitalConfirmationMessageText?.let { v -> v.html ?: v.plaintext } ?: "",
                    digitalThankYouMessageText = it.digitalThankYouMessageText?.let { v -> v.html ?: v.plaintext } ?: "",
                    redemptionInstructionText = it.redemptionInstructionText?.let { v -> v.html ?: v.plaintext } ?: "",
                    confirmationMessageText = it.confirmationMessageText?.let { v -> v.html ?: v.plaintext } ?: "",
                    thankYouMessageText = it.thankYouMessageText?.let { v -> v.html ?: v.plaintext } ?: "",
                    termsAndConditionsText = it.termsAndConditionsText?.let { v -> v.html ?: v.plaintext } ?: "",
                )
            }
        }
    }
}
