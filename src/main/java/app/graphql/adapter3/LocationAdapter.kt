/*
 * Converts an object holding one optional location string to and from TimeZoneInfo.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery.TimeZoneInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationAdapter : Adapter<TimeZoneInfo> {
  private val FIELD_NAMES = listOf("location")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TimeZoneInfo {
    var _location: String? = null
    // Reading continues until selectName returns an index outside the list, such as -1 at the end
    // of the object. location stays null if the key is absent or its value is JSON null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TimeZoneInfo(
    	location = _location
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TimeZoneInfo,
  ) {
    // The location name is always written, with null when no value is set.
    writer.name("location")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
  }
}
