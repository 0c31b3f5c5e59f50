/*
 * Converts HotelImages.Images, a __typename plus a gallery-content fragment, both taken from the
 * same JSON object, to and from JSON.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypedFieldsAdapter: Adapter<HotelImages.Images> {
  private val FIELD_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelImages.Images {
    var typename: String? = null

    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
    }

    // The scan for __typename has already passed over the object's keys, so the reader goes back
    // to the object's start and ImagesAdapter3 reads the same keys again.
    reader.rewind()
    val hotelGalleryContentFields = ImagesAdapter3.fromJson(reader, customScalarAdapters)

    // Checked only after the fragment is parsed; missingField raises an error and never returns,
    // so typename is non-null below.
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return HotelImages.Images(
  typename,
  hotelGalleryContentFields
  )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelImages.Images,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ImagesAdapter3.toJson(writer, customScalarAdapters, value.hotelGalleryContentFields)
  }
}
