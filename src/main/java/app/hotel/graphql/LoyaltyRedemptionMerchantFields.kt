/*
 * Holds one merchant's loyalty-redemption data as a tree of immutable data classes, typed as
 * Apollo fragment data. Only name, code, awardCodes and merchantAttributes are non-null here, so
 * readers must null-check the rest.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class LoyaltyRedemptionMerchantFields(
  val name: String,
  val code: String,
  val digitalMerchantDescription: String?,
  val redemptionFlow: String?,
  val requiresLoginToView: Boolean?,

  val awardCodes: List<AwardCode?>,

  val image: Image2?,
  val mobileImage: MobileImage?,
  val merchantAttributes: MerchantAttributes
) : Fragment.Data {
  /**
   * Only code, awardId and points are required; discount, money value and currency may be absent.
   */
  data class AwardCode(
    val code: String,
    val description: String?,
    val awardId: String,
    val points: Int,
    val preDiscountPoints: Int?,
    val monetaryValue: Double?,
    val currencyCode: String?,
    val maxRedeemQuantity: Int?,
    val merchantCountry: String?,
    val merchantLanguage: String?,
    val requiresPartnerAccount: Boolean?,
    val loyaltyProgramId: String?,
    val digital: Boolean?
  )

  /**
   * Each text type holds html and plaintext separately, and either may be null, so callers need a
   * fallback format.
   */
  data class ConfirmationMessageText(
    val html: String?,
    val plaintext: String?
  )

  data class DigitalConfirmationMessageText(
    val html: String?,
    val plaintext: String?
  )

  data class DigitalRedemptionInstructionsText(
    val html: String?,
    val plaintext: String?
  )

  data class DigitalThankYouMessageText(
    val html: String?,
    val plaintext: String?
  )

  /**
   * Image2 and MobileImage share fields but are distinct types and are not interchangeable.
   */
  data class Image2(
    val assetId: String?,
    val caption: String?,
    val seoAltText: String?,
    val name: String?,
    val imageUrls: String?
  )

  /**
   * Every text here is nullable, so all may be null at once.
   */
  data class MerchantAttributes(
    val digitalRedemptionInstructionsText: DigitalRedemptionInstructionsText?,
    val digitalConfirmationMessageText: DigitalConfirmationMessageText?,
    val digitalThankYouMessageText: DigitalThankYouMessageText?,
    val redemptionInstructionText: RedemptionInstructionText?,
    val confirmationMessageText: ConfirmationMessageText?,
    val thankYouMessageText: ThankYouMessageText?,
    val termsAndConditionsText: TermsAndConditionsText?
  )

  data class MobileImage(
    val assetId: String?,
    val caption: String?,
    val seoAltText: String?,
    val name: String?,
    val imageUrls: String?
  )

  data class RedemptionInstructionText(
    val html: String?,
    val plaintext: String?
  )

  data class TermsAndConditionsText(
    val html: String?,
    val plaintext: String?
  )

  data class ThankYouMessageText(
    val html: String?,
    val plaintext: String?
  )
}
