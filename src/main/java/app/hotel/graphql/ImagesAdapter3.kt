/*
 * Reads and writes HotelGalleryContent, whose two keys are both optional. fromJson fills whichever
 * keys appear and leaves the rest null; toJson always writes both names, so a null value becomes
 * an explicit JSON null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ImagesAdapter3 : Adapter<HotelGalleryContent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelGalleryContent {
    var _imagemetadata: HotelGalleryContent.ImageMetadata? = null
    var _gallery: List<HotelGalleryContent.GalleryItem?>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _imagemetadata = ImageSizesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The list and each entry may be null: "gallery": null gives null, and [null, {...}] gives
        // two entries, the first null. obj(true) has each entry object buffered before
        // ImagesAdapter2 reads it.
        1 -> _gallery = ImagesAdapter2.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return HotelGalleryContent(_imagemetadata, _gallery)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelGalleryContent
  ) {
    writer.name("imageMetadata")
    ImageSizesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.imageMetadata)
    writer.name("gallery")
    ImagesAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.gallery)
  }

  private val FIELD_NAMES = listOf<String>(
      "imageMetadata",
      "gallery"
  )
}
