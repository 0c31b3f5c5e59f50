/*
 * Converts the hotelType object of a hotel fetch response to and from FetchHotelQuery.HotelType,
 * whose only property is a nullable adultOnly flag. RoomAdapter uses it for the hotelType field
 * through obj().nullable().
 */
package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AdultOnlyAdapter : Adapter<FetchHotelQuery.HotelType> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.HotelType {
    var adultOnly: Boolean? = null
    while (true) {
      // selectName returns the index of the next field listed in RESPONSE_FIELDS, and any other
      // result ends the loop. So an object without adultOnly still builds a HotelType, with
      // adultOnly null.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchHotelQuery.HotelType(
      adultOnly = adultOnly
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.HotelType) {
    writer.name("adultOnly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
  }

  private val RESPONSE_FIELDS = listOf("adultOnly")
}
