/*
 * Maps GetRoomListQuery.RoomEntry to and from JSON, where both the string key and the room
 * description are required. RoomTypeAdapter2 reads and writes the description.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueAdapter2 : Adapter<GetRoomListQuery.RoomEntry> {
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RoomEntry {
    var key: String? = null
    var value: GetRoomListQuery.RoomInfo2? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // There is no nullable() wrapper here, so the value must be a JSON object and a JSON null
        // is not accepted.
        1 -> value = RoomTypeAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is still unset after the loop, for example with {"key":"A"} alone,
    // missingField raises an error instead of a RoomEntry being built with a gap.
    return GetRoomListQuery.RoomEntry(
        key = key ?: missingField(reader, "key"),
        value = value ?: missingField(reader, "value")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RoomEntry) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    RoomTypeAdapter2.obj().toJson(writer, customScalarAdapters, value.value)
  }
}
