/*
 * Converts a key/value entry whose value is an array of objects, each read and written by
 * KeyValueEntryAdapter. The key is required, while the array may be null or absent.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery.Value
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
 * A key with a list of entries under "value".
 */
object ListEntryAdapter : Adapter<RoomRate2> {
  /**
   * The when branches in fromJson use indexes 0 and 1 for these names in this order.
   */
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRate2 {
    var _key: String? = null
    var _value: List<Value>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
        // "value": null gives null; the items themselves may not be null.
        1 -> _value = KeyValueEntryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key makes missingField fail the whole read. A missing value is kept as null, which
    // differs from the empty list that "value": [] would give.
    return RoomRate2(
    	key = _key ?: missingField(reader, "key"),
    	value = _value
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoomRate2,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    // The list adapter writes a JSON array with one object per entry, or null when the list is
    // null.
    KeyValueEntryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.value)
  }
}
