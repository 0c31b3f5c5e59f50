/*
 * Parses a category entry whose __typename and fragment fields share one JSON object, and writes
 * both back into a single object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CategoryAdapter : Adapter<HotelAmenityFields.Category> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelAmenityFields.Category {
    var typename: String? = null
    while (true) {
      // Only index 0 is kept, and any other result from selectName ends this scan.
      if (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
        continue
      }
      break
    }
    // Read the same object again for the fragment's own fields
    reader.rewind()
    // After the rewind, the fragment adapter reads from the start of the object, whatever position
    // __typename held.
    val amenityCategoryFields =  CodeDescriptionAdapter.fromJson(reader, customScalarAdapters)
    // This check runs only after the fragment is parsed, so a fragment error surfaces before a
    // missing __typename does.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return HotelAmenityFields.Category(typename, amenityCategoryFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelAmenityFields.Category
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

     // The fragment's fields go into the same object right after __typename, not into a nested
     // object.
     CodeDescriptionAdapter.toJson(writer, customScalarAdapters, value.amenityCategoryFields)
  }
}
