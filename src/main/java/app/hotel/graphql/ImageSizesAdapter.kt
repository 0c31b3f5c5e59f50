/*
 * Reads and writes HotelGalleryContent.ImageMetadata, which holds a URL path string and a sizes
 * value. sizes uses the adapter registered in customScalarAdapters for JsonScalar.jsonType,
 * wrapped in nullable(), while urlPath is a plain nullable string. Both fields stay null when
 * their key is absent.
 */
package app.hotel.graphql

import booking.request.JsonScalar
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageSizesAdapter : Adapter<HotelGalleryContent.ImageMetadata> {
    private val RESPONSE_NAMES = listOf(
        "urlPath",
        "sizes"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            HotelGalleryContent.ImageMetadata {
        var urlPath: String? = null
        var sizes: String? = null
        while(true) {
            // Index 0 maps to urlPath and 1 to sizes. Any other result ends reading, and a
            // repeated key replaces the earlier value.
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                0 -> urlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sizes = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelGalleryContent.ImageMetadata(urlPath, sizes)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelGalleryContent.ImageMetadata
    ) {
        // Both keys are always written in list order, as name/value pairs inside an object that
        // the caller has opened.
        writer.name("urlPath")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPath)
        writer.name("sizes")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.sizes)
    }
}
