/*
 * Converts one room image object with four plain strings and imageUrls to and from
 * RoomImages.Image. imageUrls is handled by the adapter registered for the JsonScalar.jsonType
 * custom scalar, so how it is parsed depends on how customScalarAdapters was set up.
 */
package app.hotel.graphql

import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

internal object RoomImageAdapter : Adapter<RoomImages.Image> {
    /**
     * The when branches and the Image constructor call both follow this order; inserting a name
     * means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf(
        "customCaption",
        "caption",
        "seoAltText",
        "name",
        "imageUrls",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomImages.Image {
        var customCaption: String? = null
        var caption: String? = null
        var seoAltText: String? = null
        var name: String? = null
        var imageUrls: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> customCaption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() passes a JSON null through as null, so the registered scalar adapter
                // only sees values that are present.
                4 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are positional, so swapping caption and customCaption here would still compile
        // but mix the two fields up.
        return RoomImages.Image(customCaption, caption, seoAltText, name, imageUrls)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomImages.Image) {
        writer.name("customCaption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customCaption)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("seoAltText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("imageUrls")
        // Writes imageUrls with the same registered adapter used for reading, so both directions
        // use one form.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
    }
}
