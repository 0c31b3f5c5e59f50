/*
 * Holds a fixed set of FormattedText keys, each wrapping one SupportTypeIds constant, and exposes
 * them through the TypedResourceKey<FormattedText> contract.
 */
package app.di13

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object SupportTypes : TypedResourceKey<FormattedText> {
    private val registry = SymbolMap()
    /**
     * The initializers run in declaration order when the object is first accessed, so an exception
     * in any FormattedText constructor fails that first access for every key.
     */
    val baseSupportKey = FormattedText(SupportTypeIds.BASE_SUPPORT_KEY)
    val baseSupportFactory = FormattedText(SupportTypeIds.BASE_SUPPORT_FACTORY)
    val feedbackSelector = FormattedText(SupportTypeIds.FEEDBACK_SELECTOR)
    val phoneFactory = FormattedText(SupportTypeIds.PHONE_FACTORY)
    val feedbackFactory = FormattedText(SupportTypeIds.FEEDBACK_FACTORY)
    val ratesKey = FormattedText(SupportTypeIds.RATES_KEY)
    /**
     * From here through ratingKey, property names differ from the constants they wrap; for
     * example, featureKey wraps CONTACT_KEY and policyKey wraps SCREEN_KEY, so check the constant
     * rather than the name.
     */
    val featureKey = FormattedText(SupportTypeIds.CONTACT_KEY)
    val roomKey = FormattedText(SupportTypeIds.FEATURE_KEY)
    val contactKey = FormattedText(SupportTypeIds.POLICY_KEY)
    val reviewKey = FormattedText(SupportTypeIds.RATING_KEY)
    val screenKey = FormattedText(SupportTypeIds.ROOM_KEY)
    val summaryKey = FormattedText(SupportTypeIds.SUMMARY_KEY)
    val policyKey = FormattedText(SupportTypeIds.SCREEN_KEY)
    val phoneNumbersKey = FormattedText(SupportTypeIds.PHONE_NUMBERS_KEY)
    val detailKey = FormattedText(SupportTypeIds.REVIEW_KEY)
    val ratingKey = FormattedText(SupportTypeIds.FEEDBACK_KEY)
    val hotelSupportKey = FormattedText(SupportTypeIds.HOTEL_SUPPORT_KEY)
    val choiceButtonText = FormattedText(SupportTypeIds.CHOICE_BUTTON_TEXT)
    val textLine94 = FormattedText(SupportTypeIds.TEXT_LINE_94)
    val textLine99 = FormattedText(SupportTypeIds.TEXT_LINE_99)
    val textLine100 = FormattedText(SupportTypeIds.TEXT_LINE_100)
    val textLine121 = FormattedText(SupportTypeIds.TEXT_LINE_121)
    val textLine126 = FormattedText(SupportTypeIds.TEXT_LINE_126)
    private val internalKey = FormattedText(SupportTypeIds.INTERNAL_KEY)
}
