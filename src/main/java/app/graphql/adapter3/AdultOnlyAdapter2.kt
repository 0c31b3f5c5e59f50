/*
 * Converts the hotelType object, which holds only the optional adultOnly flag, between JSON and
 * HotelType. HotelAdapter reaches it through obj().nullable(), which handles the braces and a JSON
 * null.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery.HotelType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AdultOnlyAdapter2 : Adapter<HotelType> {
  private val FIELD_NAMES = listOf("adultOnly")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelType
      {
    var _adultOnly: Boolean? = null
    // The loop runs until selectName gives an index outside FIELD_NAMES, such as -1 once the
    // object has no more listed fields. If adultOnly never appears, it stays null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HotelType(
    	adultOnly = _adultOnly
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelType,
  ) {
    writer.name("adultOnly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
  }
}
