/*
 * Converts a category group between JSON fields and a CategoryGroup value, reading code,
 * description and displayIndex in any order and writing them in a fixed order. It handles only the
 * fields inside an object: PropertyAdapter wraps it with obj() for each element of categoryGroups,
 * and that wrapper opens and closes the object.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelImageFields.CategoryGroup
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CategoryCodeAdapter : Adapter<CategoryGroup> {
  /**
   * Each name's position in this list is its branch number in fromJson, so reordering the list
   * without the when branches would store values in the wrong variables.
   */
  private val RESPONSE_NAMES = listOf("code", "description", "displayIndex")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CategoryGroup {
    // All three start null and stay null when their key never arrives; a repeated key overwrites
    // the earlier value, because each branch simply reassigns.
    var code: String? = null
    var description: String? = null
    var displayIndex: Int? = null

    // No field is checked after the loop. For example, an object holding only "code" yields a
    // CategoryGroup with description and displayIndex null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> displayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CategoryGroup(
      code = code,
      description = description,
      displayIndex = displayIndex
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CategoryGroup,
  ) {
    // Keys are written in RESPONSE_NAMES order, the same names fromJson reads.
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("displayIndex")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayIndex)
  }
}
