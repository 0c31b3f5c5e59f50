/*
 * Converts each entry of the landeVo list to GetLandeVoQuery.RoomRate2, which holds a key string
 * and an optional list whose elements are handled by KeyValueAdapter2. RoomRateAdapter calls it
 * for every landeVo element, and that list itself requires every entry to be present.
 */
package app.booking.graphql

import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueAdapter : Adapter<GetLandeVoQuery.RoomRate2> {

  /**
   * key is required and goes through missingField if it is absent. value may be null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.RoomRate2 {
    var key: String? = null
    var value: List<GetLandeVoQuery.RoomRateEntry>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // Only the list may be null. obj().list() has no nullable() on the elements, so each
        // element is read as a non-null object by KeyValueAdapter2.
        1 -> value = KeyValueAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetLandeVoQuery.RoomRate2(
      key = key ?: missingField(reader, "key"),
      value = value
    )
  }

  /**
   * Output order is key, then value, and a null value list is written as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.RoomRate2) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    KeyValueAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_FIELDS = listOf("key", "value")
}
