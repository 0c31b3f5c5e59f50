package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyedValueObject
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.RoomValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Maps a rooms entry. Both key and value are required; the room goes through ObjectTypeAdapter,
 * buffered so that adapter can rewind over it.
 */
object KeyedValueObjectAdapter : Adapter<KeyedValueObject> {
  private val RESPONSE_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyedValueObject {
    var key: String? = null
    var value: RoomValue? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = ObjectTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return KeyedValueObject(
      key = key ?: missingField(reader, "key"),
      value = value ?: missingField(reader, "value")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyedValueObject) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    ObjectTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.value)
  }
}
