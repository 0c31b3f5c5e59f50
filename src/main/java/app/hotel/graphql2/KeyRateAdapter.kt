/*
 * Reads and writes GetRoomListQuery.RoomRateValue, which pairs a required string key with an
 * optional rates object handled by RatePairAdapter. KeyListAdapter reads each item of its list
 * through this adapter.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyRateAdapter : Adapter<GetRoomListQuery.RoomRateValue> {
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RoomRateValue {
    var key: String? = null
    var value: GetRoomListQuery.RoomRateRates? = null
    while (true) {
      // The loop stops at the first result from selectName that is neither 0 nor 1. A key seen
      // twice simply overwrites the earlier value.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = RatePairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key makes missingField raise an error naming it, while an absent or null value
    // stays null.
    return GetRoomListQuery.RoomRateValue(
        key = key ?: missingField(reader, "key"),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RoomRateValue) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    RatePairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
  }
}
