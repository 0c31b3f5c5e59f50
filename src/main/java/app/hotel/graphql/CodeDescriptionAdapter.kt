/*
 * Maps an object with optional code and description strings to and from AmenityCategoryFields. It
 * reads the names in whatever order the reader matches them and writes them in list order.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CodeDescriptionAdapter: Adapter<AmenityCategoryFields> {
  private val FIELD_NAMES = listOf("code", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmenityCategoryFields {
    var code: String? = null
    var description: String? = null
    // The loop ends on the first selectName result outside 0 and 1.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required here. An empty object gives both values as null, and a repeated name
    // keeps the last value read.
    return AmenityCategoryFields(code = code, description = description)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AmenityCategoryFields,
  ) {
    // Order and adapters match the branches in fromJson.
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
