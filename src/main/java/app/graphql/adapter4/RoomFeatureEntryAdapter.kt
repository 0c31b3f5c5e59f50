/*
 * Converts each entry of the rooms list into RoomQueueQuery.Room, a key string paired with a
 * Value3 object that is read and written through RoomAdapter2. fromJson gathers both names in
 * whatever order they arrive and then checks each one. toJson always writes key before value.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps Room entries; unlike the other key/value adapters here, both key and value are required.
 */
object RoomFeatureEntryAdapter: Adapter<RoomQueueQuery.Room> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RoomQueueQuery.Room {
    var key: String? = null
    var value: RoomQueueQuery.Value3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj opens and closes the nested value object, so RoomAdapter2 only deals with the names
        // inside it.
        1 -> value = RoomAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields fall back to missingField with their name when null.
    return RoomQueueQuery.Room(key = key ?: missingField(reader, "key"),
        value = value ?: missingField(reader, "value"))
  }

  /**
   * Writes inside an object that the caller's obj wrapper opens, as
   * RoomFeatureEntryAdapter.obj().list() does in AvailabilityLandeVoAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RoomQueueQuery.Room) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    RoomAdapter2.obj().toJson(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
