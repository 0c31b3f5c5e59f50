package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery.KeyValueEntry
import app.hotel.roomrate.LandeVoQuery.RoomRate2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * A key with a list of entries. The JSON field is "value" but the property is values; read and
 * write must both keep that mapping.
 */
object ListEntryAdapter : Adapter<RoomRate2> {
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRate2 {
    var _key: String? = null
    var _value: List<KeyValueEntry?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
        // There are two null levels. "value": null gives null, and items may be null, so [{...},
        // null] keeps the null as a second item.
        1 -> _value = KeyValueEntryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RoomRate2(
    	key = _key ?: missingField(reader, "key"),
    	values = _value
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoomRate2,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    // Written under "value", the JSON name, not the property name.
    writer.name("value")
    KeyValueEntryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.values)
  }
}
