package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Builds HotelType; adultOnly is optional, so an absent key or a null value both give null.
 */
object AdultOnlyAdapter : Adapter<GetAdditionalHotelInfoQuery.HotelType> {
  private val RESPONSE_KEYS = listOf("adultOnly")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.HotelType {
    var adultOnly: kotlin.Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.HotelType(
        adultOnly = adultOnly,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.HotelType
  ) {
    // The key is always written, even when adultOnly is null.
    writer.name("adultOnly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
  }
}
