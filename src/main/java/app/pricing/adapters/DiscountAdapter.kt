/*
 * Maps the reward object nested in each coupon of FetchOffersCouponsQuery. type, value and
 * valueType are required; currencyCode is optional. CouponAdapter calls this adapter through
 * obj().nullable(), so a JSON null reward never reaches this code.
 */
package app.pricing.adapters

import app.offers.query.FetchOffersCouponsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DiscountAdapter : Adapter<FetchOffersCouponsQuery.Reward> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOffersCouponsQuery.Reward {
    var type: String? = null
    // value and valueType are stored as read; this adapter applies no check or conversion between
    // them.
    var value: Double? = null
    var valueType: String? = null
    var currencyCode: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> valueType = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run after the loop since keys may come in any order. The first absent field
    // throws and the rest go unchecked; for example, an object holding only currencyCode reports
    // "type".
    if (type == null) {
      missingField(reader, "type")
    }
    if (value == null) {
      missingField(reader, "value")
    }
    if (valueType == null) {
      missingField(reader, "valueType")
    }
    return FetchOffersCouponsQuery.Reward(
   	  type = type,
   	  value = value,
   	  valueType = valueType,
   	  currencyCode = currencyCode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOffersCouponsQuery.Reward) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)

    writer.name("valueType")
    StringAdapter.toJson(writer, customScalarAdapters, value.valueType)

    writer.name("currencyCode")
    // currencyCode is the only field that may be null, and a null is written as JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
  }

  /**
   * List positions must match the branch numbers in fromJson; reordering one without the other
   * misassigns fields.
   */
  private val FIELD_NAMES = listOf("type", "value", "valueType", "currencyCode")
}
