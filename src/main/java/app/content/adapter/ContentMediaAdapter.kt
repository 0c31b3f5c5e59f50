/*
 * Reads and writes the media object of a promotion item. The alt text is a plain nullable string,
 * and imageUrls goes through the adapter registered in customScalarAdapters for
 * JsonScalar.jsonType. That scalar's Kotlin value is a String, so how imageUrls is converted to
 * and from that string depends on the registered adapter, not on this object. ContentItemAdapter
 * invokes it for the "media" key.
 */
package app.content.adapter

import apps.pagecontent.GetContentPromotionItemsQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import java.io.IOException

object ContentMediaAdapter : Adapter<GetContentPromotionItemsQuery.Media> {

    /**
     * seoAltText is case 0 and imageUrls is case 1 in fromJson.
     */
    private val RESPONSE_KEYS = listOf("seoAltText", "imageUrls")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentPromotionItemsQuery.Media {
        var _seoAltText: String? = null
        var _imageUrls: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    _seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // The registered scalar adapter is wrapped with nullable(), so a JSON null
                    // never reaches it.
                    _imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        return GetContentPromotionItemsQuery.Media(_seoAltText, _imageUrls)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentPromotionItemsQuery.Media) {
        writer.name("seoAltText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
        writer.name("imageUrls")
        // Uses the same registered adapter as reading, keeping writing and reading symmetric.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
    }

}
