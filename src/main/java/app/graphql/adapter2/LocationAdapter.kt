/*
 * Maps a JSON object holding an optional "location" string to GetHotelQuery.TimeZoneInfo and back.
 * A missing key yields a null location rather than an error. toJson always writes the key, as JSON
 * null when the value is null.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationAdapter : Adapter<GetHotelQuery.TimeZoneInfo> {
  private val RESPONSE_KEYS = listOf("location")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.TimeZoneInfo {
    var location: String? = null

    // Index 0 stores location, and any other result ends the loop. A repeated key keeps its last
    // value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.TimeZoneInfo(
      location = location
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.TimeZoneInfo
  ) {
    writer.name("location")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
  }
}
