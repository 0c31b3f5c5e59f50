package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyedValue
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.RatePlanValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Maps a ratePlans entry. key is required; value goes through InterfaceTypeAdapter, buffered so
 * that adapter can rewind over it, and stays null when absent.
 */
object KeyedValueAdapter : Adapter<KeyedValue> {
  private val RESPONSE_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyedValue {
    var key: String? = null
    var value: RatePlanValue? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = InterfaceTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return KeyedValue(
      key = key ?: missingField(reader, "key"),
      value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyedValue) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    InterfaceTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
  }
}
