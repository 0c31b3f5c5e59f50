/*
 * Converts a JSON address object to RoomInfoQuery.Address and back. city, subdivision and country
 * are all read and written as nullable strings, so none of them is required and an empty object
 * gives an Address with three nulls.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<RoomInfoQuery.Address> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.Address {
    var city: String? = null
    var subdivision: String? = null
    var country: String? = null

    // Each listed key fills the slot given by its index in RESPONSE_NAMES. A repeated key
    // overwrites the earlier value, and the first result outside 0 to 2 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomInfoQuery.Address(
      city = city,
      subdivision = subdivision,
      country = country
    )
  }

  /**
   * Writes only the three name/value pairs, always all three, with JSON null for absent values.
   * The caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.Address) {
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("subdivision")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)
    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "city",
    "subdivision",
    "country"
  )
}
