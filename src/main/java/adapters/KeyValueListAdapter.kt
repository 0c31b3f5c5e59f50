package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.Content1
import app.hotel.availability.GetPropertyDetailsPageQuery.Value
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * One extras content entry: its key and the content values under it. Each value is buffered,
 * since TextBlockAdapter2 rewinds it to read the HotelExtraImages fragment.
 */
internal object KeyValueListAdapter : Adapter<Content1> {
  private val RESPONSE_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content1 {
    var key: String? = null
    var value: List<Value?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = TextBlockAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Content1(
        key = key,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content1) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    TextBlockAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.value)
  }
}
