/*
 * Converts a key/value entry whose value is an optional nested object handled by RatePlanAdapter.
 * The key is required, while the value may be absent or null.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery.RatePlan2
import app.hotel.roomrate.LandeVoQuery.Value2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TextEntryAdapter : Adapter<RatePlan2> {
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlan2 {
    var _key: String? = null
    var _value: Value2? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns "value": null into null, and for a present object, obj() reads its
        // braces before RatePlanAdapter reads its fields.
        1 -> _value = RatePlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the key is checked: a missing key fails through missingField, while a missing value
    // leaves value null.
    return RatePlan2(
    	key = _key ?: missingField(reader, "key"),
    	value = _value
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RatePlan2,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    // A null value is written as JSON null under the "value" name.
    RatePlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`value`)
  }
}
