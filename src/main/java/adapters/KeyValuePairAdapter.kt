/*
 * Converts a key/value JSON object to and from RoomRate2, where key is a required String and value
 * is an optional nested object parsed by LandeVoAdapter2. The fields may arrive in either order.
 * After the loop, a missing key aborts the read, while a missing or null value leaves value null.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RoomRate2
import app.hotel.availability.GetHotelLowestRateQuery.RoomRateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object KeyValuePairAdapter : Adapter<RoomRate2> {
  private val RESPONSE_NAMES: List<String> = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRate2 {
    var key: String? = null
    var value: RoomRateValue? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // The obj().nullable() wrapper lets LandeVoAdapter2 see only the inside of the nested
        // object, and it maps JSON null to null without calling LandeVoAdapter2.
        1 -> value = LandeVoAdapter2.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (key == null) {
      missingField(reader, "key")
    }
    return RoomRate2(
        key = key,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RoomRate2) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    LandeVoAdapter2.obj().nullable()
        .toJson(writer, customScalarAdapters, value.value)
  }
}
