/*
 * Converts one hotel image object with name, caption and imageUrls to and from
 * HotelExtraImages.Image. name and caption use the plain nullable string adapter, while imageUrls
 * goes through whichever adapter customScalarAdapters holds for the JsonScalar.jsonType custom
 * scalar.
 */
package app.hotel.graphql

import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

internal object HotelImageAdapter : Adapter<HotelExtraImages.Image> {
    /**
     * The when branches in fromJson rely on these positions: 0 name, 1 caption, 2 imageUrls.
     */
    private val RESPONSE_NAMES = listOf(
        "name",
        "caption",
        "imageUrls",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelExtraImages.Image {
        var name: String? = null
        var caption: String? = null
        var imageUrls: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The scalar adapter is looked up on every call and wrapped with nullable(), so a
                // JSON null yields null without reaching it.
                2 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelExtraImages.Image(name, caption, imageUrls)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelExtraImages.Image) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("imageUrls")
        // Writing uses the same registered adapter as reading, so imageUrls reads back in the same
        // form.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
    }
}
