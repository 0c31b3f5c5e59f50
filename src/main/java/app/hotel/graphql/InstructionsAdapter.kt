/*
 * Reads and writes MerchantAttributes, an object of seven optional text blocks, each parsed by its
 * own adapter. fromJson loops over keys, dispatching each matched index to that field's adapter,
 * and builds the result from whatever was found; toJson writes all seven names in a fixed order,
 * sending null values as explicit JSON nulls. No field is required, so no missingField check
 * exists here.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object InstructionsAdapter : Adapter<LoyaltyRedemptionMerchantFields.MerchantAttributes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyRedemptionMerchantFields.MerchantAttributes {
    // All seven start as null and stay null when their key is absent, so an empty object {} yields
    // a MerchantAttributes with every field null.
    var _digitalredemptioninstructionstext:
        LoyaltyRedemptionMerchantFields.DigitalRedemptionInstructionsText? = null
    var _digitalconfirmationmessagetext:
        LoyaltyRedemptionMerchantFields.DigitalConfirmationMessageText? = null
    var _digitalthankyoumessagetext:
        LoyaltyRedemptionMerchantFields.DigitalThankYouMessageText? = null
    var _redemptioninstructiontext: LoyaltyRedemptionMerchantFields.RedemptionInstructionText? = null
    var _confirmationmessagetext: LoyaltyRedemptionMerchantFields.ConfirmationMessageText? = null
    var _thankyoumessagetext: LoyaltyRedemptionMerchantFields.ThankYouMessageText? = null
    var _termsandconditionstext: LoyaltyRedemptionMerchantFields.TermsAndConditionsText? = null
    while(true) {
      // Each index is the position of a name in FIELD_NAMES; for example
      // "redemptionInstructionText" is at position 3 and so goes to HtmlTextAdapter3. A key seen
      // twice overwrites the earlier value.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _digitalredemptioninstructionstext = DescriptionTextAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> _digitalconfirmationmessagetext = HtmlTextAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> _digitalthankyoumessagetext = DescriptionAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> _redemptioninstructiontext = HtmlTextAdapter3.obj().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> _confirmationmessagetext = FormattedTextAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        5 -> _thankyoumessagetext = HtmlBodyAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        6 -> _termsandconditionstext = HtmlContentAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Arguments are passed by position, in the same order as FIELD_NAMES and the when branches
    // above.
    return LoyaltyRedemptionMerchantFields.MerchantAttributes(_digitalredemptioninstructionstext,
        _digitalconfirmationmessagetext, _digitalthankyoumessagetext, _redemptioninstructiontext,
        _confirmationmessagetext, _thankyoumessagetext, _termsandconditionstext)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyRedemptionMerchantFields.MerchantAttributes
  ) {
    // Field order here mirrors FIELD_NAMES, and each write uses the same adapter as the matching
    // read branch, so reading and writing a field go through one adapter type.
    writer.name("digitalRedemptionInstructionsText")
    DescriptionTextAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.digitalRedemptionInstructionsText)
    writer.name("digitalConfirmationMessageText")
    HtmlTextAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.digitalConfirmationMessageText)
    writer.name("digitalThankYouMessageText")
    DescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.digitalThankYouMessageText)
    writer.name("redemptionInstructionText")
    HtmlTextAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.redemptionInstructionText)
    writer.name("confirmationMessageText")
    FormattedTextAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.confirmationMessageText)
    writer.name("thankYouMessageText")
    HtmlBodyAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.thankYouMessageText)
    writer.name("termsAndConditionsText")
    HtmlContentAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.termsAndConditionsText)
  }

  /**
   * Changing the order of this list shifts every index in fromJson, so the when branches must move
   * with it; otherwise values would land in the wrong fields.
   */
  private val FIELD_NAMES = listOf<String>(
      "digitalRedemptionInstructionsText",
      "digitalConfirmationMessageText",
      "digitalThankYouMessageText",
      "redemptionInstructionText",
      "confirmationMessageText",
      "thankYouMessageText",
      "termsAndConditionsText"
  )
}
