/*
 * Converts a JSON object holding a single optional ageRequired flag to RoomInfoQuery.ChildAge and
 * back.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AgeRequiredAdapter2 : Adapter<RoomInfoQuery.ChildAge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.ChildAge {
    var ageRequired: Boolean? = null
    // Only index 0 stores a value, and any other result from selectName stops the loop. If the key
    // never appears, ageRequired stays null and nothing fails.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RoomInfoQuery.ChildAge(
      ageRequired = ageRequired
    )
  }

  /**
   * Always writes the ageRequired name, with a JSON null when the value is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.ChildAge) {
    writer.name("ageRequired")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "ageRequired"
  )
}
