/*
 * Reads and writes LoyaltyRedemptionMerchantFields, a merchant object with nine keys. fromJson
 * gathers every key it recognises in one loop, then insists on the four required values, name,
 * code, awardCodes and merchantAttributes, through missingField, while the other five may stay
 * null. toJson writes all nine names in FIELD_NAMES order, delegating nested objects to their
 * adapters, including InstructionsAdapter for merchantAttributes.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OfferAdapter : Adapter<LoyaltyRedemptionMerchantFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyRedemptionMerchantFields {
    // Every holder starts null and is only set when its key appears, so a missing optional key and
    // an explicit JSON null both end as null.
    var _name: String? = null
    var _code: String? = null
    var _digitalmerchantdescription: String? = null
    var _redemptionflow: String? = null
    var _requireslogintoview: Boolean? = null
    var _awardcodes: List<LoyaltyRedemptionMerchantFields.AwardCode?>? = null
    var _image: LoyaltyRedemptionMerchantFields.Image2? = null
    var _mobileimage: LoyaltyRedemptionMerchantFields.MobileImage? = null
    var _merchantattributes: LoyaltyRedemptionMerchantFields.MerchantAttributes? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // name and code go through the non-null StringAdapter, while indexes 2 to 4 use nullable
        // adapters and may legitimately be null.
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _digitalmerchantdescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _redemptionflow = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _requireslogintoview = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The list itself has no nullable wrapper but its entries do, so "awardCodes": [null,
        // {...}] gives two entries, the first null.
        5 -> _awardcodes = AwardItemAdapter.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        6 -> _image = ImageAssetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> _mobileimage = ImageFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // merchantAttributes is read with obj() and no nullable(), as a required nested object
        // parsed by InstructionsAdapter.
        8 -> _merchantattributes = InstructionsAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Checks run in this order, so when several required keys are absent the error names name
    // first, then code, awardCodes and merchantAttributes.
    val name = _name
    if (name == null) {
      missingField(reader, "name")
    }
    val code = _code
    if (code == null) {
      missingField(reader, "code")
    }
    val awardcodes = _awardcodes
    if (awardcodes == null) {
      missingField(reader, "awardCodes")
    }
    val merchantattributes = _merchantattributes
    if (merchantattributes == null) {
      missingField(reader, "merchantAttributes")
    }

    // Optional values go straight from their holders, while required ones use the checked locals,
    // which are non-null once the checks pass.
    return LoyaltyRedemptionMerchantFields(name, code, _digitalmerchantdescription,
        _redemptionflow, _requireslogintoview, awardcodes, _image, _mobileimage,
        merchantattributes)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyRedemptionMerchantFields
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("digitalMerchantDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.digitalMerchantDescription)
    writer.name("redemptionFlow")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.redemptionFlow)
    writer.name("requiresLoginToView")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresLoginToView)
    writer.name("awardCodes")
    AwardItemAdapter.obj().nullable().list().toJson(
        writer,
        customScalarAdapters, value.awardCodes)
    writer.name("image")
    ImageAssetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    writer.name("mobileImage")
    ImageFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.mobileImage)
    writer.name("merchantAttributes")
    // Written last, matching its position in FIELD_NAMES; InstructionsAdapter fills the object
    // that obj() opens around it.
    InstructionsAdapter.obj().toJson(writer, customScalarAdapters, value.merchantAttributes)
  }

  private val FIELD_NAMES = listOf<String>(
      "name",
      "code",
      "digitalMerchantDescription",
      "redemptionFlow",
      "requiresLoginToView",
      "awardCodes",
      "image",
      "mobileImage",
      "merchantAttributes"
  )
}
