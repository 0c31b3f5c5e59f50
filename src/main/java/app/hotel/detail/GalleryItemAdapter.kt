/*
 * Converts one gallery entry between JSON and HotelSummaryFields.Gallery, which holds two optional
 * strings and an optional Boolean flag. fromJson reads the keys in any order into nullable locals
 * and stops at the first selectName result outside 0..2. toJson writes name, caption and
 * coverPhoto in that order and always emits all three keys.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
object GalleryItemAdapter : Adapter<HotelSummaryFields.Gallery> {
    /**
     * Index 2 maps to coverPhoto, the only Boolean here, which uses NullableBooleanAdapter unlike the two
     * strings.
     */
    private val RESPONSE_NAMES = listOf("name", "caption", "coverPhoto")

    /**
     * Nothing is required: {} yields Gallery(null, null, null), and a later duplicate of a key
     * replaces the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.Gallery {
        var name: String? = null
        var caption: String? = null
        var coverPhoto: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> coverPhoto = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.Gallery(name, caption, coverPhoto)
    }

    /**
     * A null coverPhoto is written as JSON null rather than left out, so the output always carries
     * the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.Gallery) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("coverPhoto")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.coverPhoto)
    }
}
