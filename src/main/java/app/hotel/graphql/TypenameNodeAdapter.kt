/*
 * Reads Images by extracting __typename and then rewinding so that ImagesAdapter3 parses the same
 * JSON object for the gallery fields. toJson writes both parts flat into one object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.hotel.graphql.GeneralHotelDataFields.Images

internal object TypenameNodeAdapter : Adapter<Images> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Images {
    var typename: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // The rewind is needed because the __typename loop has already advanced the reader, so
    // ImagesAdapter3 must start again from the top; the reader must therefore support rewinding.
    reader.rewind()
    val hotelGalleryContentFields = ImagesAdapter3.fromJson(reader, customScalarAdapters)
    // A missing __typename throws only after ImagesAdapter3 has finished.
    return Images(
      __typename = typename ?: missingField(reader, "__typename"),
      hotelGalleryContentFields = hotelGalleryContentFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Images
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ImagesAdapter3.toJson(writer, customScalarAdapters, value.hotelGalleryContentFields)
  }
}
