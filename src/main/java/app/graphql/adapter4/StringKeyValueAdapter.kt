/*
 * Converts each ratePlans entry into RoomQueueQuery.RatePlan, reading the key with StringAdapter
 * and the value object through TypenameAdapter. fromJson accepts the two names in either order.
 * toJson writes key and then value, and writes a null value as JSON null.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps RatePlan entries: a required string key and a nullable value.
 */
object StringKeyValueAdapter: Adapter<RoomQueueQuery.RatePlan> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.RatePlan {
    var key: String? = null
    var value: RoomQueueQuery.Value? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the whole value object before TypenameAdapter reads it, which is what
        // makes a rewind inside it possible. nullable lets a JSON null stand for no value.
        1 -> value = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only key falls back to missingField; value stays null when absent.
    return RoomQueueQuery.RatePlan(key = key ?: missingField(reader, "key"), value = value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.RatePlan) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
