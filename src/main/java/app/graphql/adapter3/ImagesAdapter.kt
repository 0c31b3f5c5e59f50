/*
 * Unwraps the images object, whose only field, imageMetadata, is delegated to ImageSizesAdapter.
 * HotelAdapter uses this adapter for its images field.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery.ImageMetadata
import app.hotel.roomrate.RoomInfoQuery.Images
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ImagesAdapter : Adapter<Images> {
  private val FIELD_NAMES = listOf("imageMetadata")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Images {
    var _imageMetadata: ImageMetadata? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj() handles the nested object's braces, and nullable() makes "imageMetadata": null
        // give null instead of failing.
        0 -> _imageMetadata = ImageSizesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Images(
    	imageMetadata = _imageMetadata
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Images,
  ) {
    // The name is always written, with null as its value when imageMetadata is null.
    writer.name("imageMetadata")
    ImageSizesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.imageMetadata)
  }
}
