package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import graphqlapi.Adapter
import graphqlapi.CustomScalarAdapters
import graphqlapi.NullableBooleanAdapter
import graphqljson.JsonReader2
import graphqljson.JsonWriter2

object AdultOnlyAdapter : Adapter<FetchHotelQuery.HotelType> {

  /**
   * adultOnly stays null when the field is absent, so null remains distinct from false.
   */
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.HotelType {
    var adultOnly: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchHotelQuery.HotelType(
      adultOnly = adultOnly
    )
  }

  /**
   * adultOnly is always written, even when it is null.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.HotelType) {
    writer.name("adultOnly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
  }

  private val RESPONSE_FIELDS = listOf("adultOnly")
}
