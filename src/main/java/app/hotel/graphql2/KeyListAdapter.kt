/*
 * Converts one room-rate entry between JSON and GetRoomListQuery.RoomRate. The entry has a
 * required string key and an optional list of rate values, and each item in that list goes through
 * KeyRateAdapter. Both directions work inside an object the caller has already opened, because the
 * obj() wrapper around this adapter supplies the braces.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyListAdapter : Adapter<GetRoomListQuery.RoomRate> {
  /**
   * Positions in this list are the indexes selectName returns, so they must match the numbered
   * branches in fromJson.
   */
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RoomRate {
    var key: String? = null
    var value: List<GetRoomListQuery.RoomRateValue?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // The wrapper order gives a nullable list of nullable objects. For example, "value": null
        // yields null, and [null, {...}] yields a two-item list whose first item is null.
        1 -> value = KeyRateAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetRoomListQuery.RoomRate(
        key = key ?: missingField(reader, "key"),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RoomRate) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    KeyRateAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.value)
  }
}
