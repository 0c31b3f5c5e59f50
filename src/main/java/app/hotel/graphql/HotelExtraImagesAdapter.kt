/*
 * Converts the object holding the hotel images list to and from HotelExtraImages, passing each
 * list entry to HotelImageAdapter.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object HotelExtraImagesAdapter : Adapter<HotelExtraImages> {
    private val RESPONSE_NAMES = listOf(
        "images",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelExtraImages {
        var images: List<HotelExtraImages.Image?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read from the outside in, the chain is a nullable list of nullable objects, each
                // parsed by HotelImageAdapter inside its own object; "images": [null, {"name":
                // "a"}] gives null followed by an Image with only name set.
                0 -> images = HotelImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelExtraImages(images)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelExtraImages) {
        writer.name("images")
        // This chain is built again here and must match the one in fromJson, or written JSON would
        // not read back the same.
        HotelImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    }
}
