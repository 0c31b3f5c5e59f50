/*
 * Maps a JSON object's adultOnly and familyFriendly flags to and from GetHotelQuery.HotelType,
 * which HotelAdapter reads and writes under its hotelType key. Each flag goes through
 * NullableBooleanAdapter, so true, false and null all round-trip, and a flag missing from the
 * input stays null.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AudienceAdapter : Adapter<GetHotelQuery.HotelType> {
  private val RESPONSE_FIELDS = listOf("adultOnly", "familyFriendly")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.HotelType {
    var adultOnly: Boolean? = null
    var familyFriendly: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> familyFriendly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.HotelType(
      adultOnly = adultOnly,
      familyFriendly = familyFriendly,
    )
  }

  /**
   * Writes only the two name/value pairs. The enclosing object braces come from the obj() wrapper
   * the caller applies, as HotelAdapter does.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.HotelType) {
    writer.name("adultOnly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)

    writer.name("familyFriendly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.familyFriendly)
  }
}
