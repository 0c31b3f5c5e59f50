/*
 * Converts a ChildStay to and from its JSON object. fromJson collects the two optional fields in
 * whatever order they arrive, and toJson writes both back in a fixed order.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelRatePlanBaseDetails.ChildStay
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ChildStayAdapter : Adapter<ChildStay> {
  /**
   * Each name's position in this list is the index selectName returns and the when branches match
   * on, so reordering the list means renumbering those branches.
   */
  private val FIELD_NAMES = listOf("childStayFree", "childStayFreeAge")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChildStay {
    var childStayFree: Boolean? = null
    var childStayFreeAge: Int? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> childStayFree = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> childStayFreeAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ChildStay(
      childStayFree = childStayFree,
      childStayFreeAge = childStayFreeAge
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChildStay
  ) {
    // Keys are written without beginObject, so the caller must already have opened the object.
    writer.name("childStayFree")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.childStayFree)
    writer.name("childStayFreeAge")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.childStayFreeAge)
  }
}
