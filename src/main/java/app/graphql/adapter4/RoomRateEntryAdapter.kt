/*
 * Converts each entry of the landeVo list into RoomQueueQuery.RoomRate, a required key plus a list
 * of Value1 objects handled by KeyValueAdapter. The JSON name for the list is value while the
 * local variable is called values. Both directions use the same adapter chain.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomRateEntryAdapter: Adapter<RoomQueueQuery.RoomRate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.RoomRate {
    var key: String? = null
    var values: List<RoomQueueQuery.Value1>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the outside in: nullable accepts a JSON null for the whole list,
        // list walks the array, and obj opens each element object before KeyValueAdapter reads its
        // names.
        1 -> values = KeyValueAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // values may be null, and so may its entries; only key falls back to missingField.
    return RoomQueueQuery.RoomRate(key = key ?: missingField(reader, "key"), value = values)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.RoomRate) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    KeyValueAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
