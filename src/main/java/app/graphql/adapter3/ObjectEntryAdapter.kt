/*
 * Converts a key/value entry whose value is a single nested object, read and written by
 * OccupancyAdapter. Unlike ListEntryAdapter and TextEntryAdapter, it requires both key and value.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery.Room2
import app.hotel.roomrate.LandeVoQuery.Value3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ObjectEntryAdapter : Adapter<Room2> {
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Room2 {
    var _key: String? = null
    var _value: Value3? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
        // There is no nullable() wrapper here. obj() reads the nested object's braces, and
        // OccupancyAdapter reads its fields.
        1 -> _value = OccupancyAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing, missingField fails the read, so a Room2 is never built with a
    // null key or value.
    return Room2(
    	key = _key ?: missingField(reader, "key"),
    	value = _value ?: missingField(reader, "value")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Room2,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    OccupancyAdapter.obj().toJson(writer, customScalarAdapters, value.`value`)
  }
}
