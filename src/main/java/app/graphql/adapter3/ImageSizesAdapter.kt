/*
 * Converts an image metadata object, made up of a custom-scalar sizes field and a plain urlPath
 * string, to and from ImageMetadata. ImagesAdapter calls it for imageMetadata.
 */
package app.graphql.adapter3

import booking.request.JsonScalar
import app.hotel.roomrate.RoomInfoQuery.ImageMetadata
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

object ImageSizesAdapter : Adapter<ImageMetadata> {
  private val FIELD_NAMES = listOf("sizes", "urlPath")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ImageMetadata {
    // sizes is declared String, so the adapter registered for the JSON scalar must produce a String.
    var _sizes: String? = null
    var _urlPath: String? = null
    while (true) {
      // Both fields are optional, so an object with neither one gives an ImageMetadata holding two
      // nulls.
      when (reader.selectName(FIELD_NAMES)) {
        // "sizes" is a custom scalar, read through the adapter registered for its type
        0 -> _sizes = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable()
            .fromJson(reader, customScalarAdapters)
        // urlPath uses the built-in nullable string adapter, so a JSON null and an absent key both
        // give null.
        1 -> _urlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImageMetadata(
    	sizes = _sizes,
    	urlPath = _urlPath
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ImageMetadata,
  ) {
    // The scalar adapter is looked up from customScalarAdapters on every call rather than stored.
    // Whichever adapter set the caller passes therefore decides how sizes is written, and
    // nullable() writes JSON null when sizes is null.
    writer.name("sizes")
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable()
        .toJson(writer, customScalarAdapters, value.sizes)
    writer.name("urlPath")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPath)
  }
}
