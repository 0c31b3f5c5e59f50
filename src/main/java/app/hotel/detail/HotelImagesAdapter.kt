/*
 * Converts the image block between JSON and HotelSummaryFields.Images, which holds an optional
 * metadata object and an optional list of gallery entries. fromJson hands each one to
 * ImageMetadataAdapter or GalleryItemAdapter and accepts the keys in any order. toJson writes
 * imageMetadata and then gallery, nulls included.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
object HotelImagesAdapter : Adapter<HotelSummaryFields.Images> {
    private val RESPONSE_NAMES = listOf("imageMetadata", "gallery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.Images {
        // The locals are declared with gallery first, but RESPONSE_NAMES puts imageMetadata at 0
        // and the constructor takes it first. The when branches and the return follow the list,
        // not the declaration order.
        var gallery: List<HotelSummaryFields.Gallery?>? = null
        var imageMetadata: HotelSummaryFields.ImageMetadata? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> imageMetadata = ImageMetadataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> gallery = GalleryItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return HotelSummaryFields.Images(imageMetadata, gallery)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.Images) {
        writer.name("imageMetadata")
        ImageMetadataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.imageMetadata)
        writer.name("gallery")
        GalleryItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.gallery)
    }
}
