/*
 * Reads and writes the object holding a hotel's images, delegating the nested images object to
 * TypedFieldsAdapter.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelImages.Images
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HotelImagesAdapter : Adapter<HotelImages> {
  private val RESPONSE_NAMES: List<String> = listOf("images")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelImages {
    var images: Images? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object for TypedFieldsAdapter, and nullable() turns a JSON
        // null into null. An absent key also leaves images null, so this read never fails on its
        // own.
        0 -> images = TypedFieldsAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return HotelImages(images = images)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelImages,
  ) {
    writer.name("images")
    TypedFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.images)
  }
}
