/*
 * Reads and writes one rate plan entry of the room list, a key string paired with a value object
 * parsed by TypenameNodeAdapter. AvailabilityRatesAdapter uses it for each ratePlans element.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.RatePlanEntry
import app.hotel.roomlist.GetRoomListQuery.RatePlanValue
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueAdapter: Adapter<RatePlanEntry> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlanEntry {
    var key: String? = null
    var value: RatePlanValue? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the value object so TypenameNodeAdapter may read it more than once,
        // and a null or missing value leaves value null.
        1 -> value = TypenameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    @Suppress("UNCHECKED_CAST")
    return RatePlanEntry(
      key = key ?: missingField(reader, "key"),
      value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatePlanEntry) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    TypenameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
  }
  
  private val RESPONSE_NAMES = listOf("key", "value")
}
