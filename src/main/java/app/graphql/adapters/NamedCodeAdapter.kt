package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Builds PaymentCard2 from optional code and name; neither is required, so an empty object gives
 * both null.
 */
object NamedCodeAdapter : Adapter<GetAdditionalHotelInfoQuery.PaymentCard2> {
  private val RESPONSE_KEYS = listOf("code", "name")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.PaymentCard2 {
    var code: kotlin.String? = null
    var name: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Indexes follow RESPONSE_KEYS: 0 is code, 1 is name.
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.PaymentCard2(
        code = code,
        name = name,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.PaymentCard2
  ) {
    // Both keys are written every time, code first.
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
