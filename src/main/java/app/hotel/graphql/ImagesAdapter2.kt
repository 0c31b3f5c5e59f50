/*
 * Converts JSON to and from HotelGalleryContent.GalleryItem for Apollo. fromJson scans the object
 * for __typename, then rewinds so PropertyAdapter can read the image fields from the same object.
 * toJson writes __typename first and then lets PropertyAdapter write the remaining fields.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImagesAdapter2 : Adapter<HotelGalleryContent.GalleryItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelGalleryContent.GalleryItem {
    var typename: String? = null
    loop@ while (true) {
      // Index 0 means the current name is __typename; any other result from selectName stops the
      // scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // PropertyAdapter reads the image fields from the same reader after reader.rewind(), so this must
    // follow the loop.
    reader.rewind()
    val hotelImageFields = PropertyAdapter.fromJson(reader, customScalarAdapters)
    return HotelGalleryContent.GalleryItem(
        __typename = typename ?: missingField(reader, "__typename"),
        hotelImageFields = hotelImageFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelGalleryContent.GalleryItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // PropertyAdapter writes into the same JSON object, right after __typename.
    PropertyAdapter.toJson(writer, customScalarAdapters, value.hotelImageFields)
  }
}
