/*
 * Reads and writes the media object of a page item, made of four nullable strings plus imageUrls.
 * imageUrls goes through the adapter registered in customScalarAdapters for JsonScalar.jsonType,
 * the same registration ContentMediaAdapter uses. The Kotlin value of that scalar is a String, so
 * its conversion depends on that registration. PageItemAdapter calls this adapter for the "media"
 * key inside obj(), and toJson writes the five keys in the same order as RESPONSE_KEYS.
 */
package app.content.adapter

import apps.pagecontent.GetPageContentQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import java.io.IOException

object PageItemImageAdapter : Adapter<GetPageContentQuery.Media> {

    /**
     * Positions give the cases in fromJson: assetId 0, caption 1, seoAltText 2, name 3, imageUrls
     * 4.
     */
    private val RESPONSE_KEYS = listOf("assetId", "caption", "seoAltText",
        "name", "imageUrls")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageContentQuery.Media {
        var _assetId: String? = null
        var _caption: String? = null
        var _seoAltText: String? = null
        var _name: String? = null
        // Every field starts as null, so a media object with only some keys still builds.
        var _imageUrls: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    _seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    // nullable() handles a JSON null before the registered scalar adapter sees the
                    // value.
                    _imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        // All five arguments are String?, so a swapped order would compile; keep the order matched
        // to the Media constructor.
        return GetPageContentQuery.Media(_assetId, _caption, _seoAltText, _name, _imageUrls)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPageContentQuery.Media) {
        writer.name("assetId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("seoAltText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("imageUrls")
        // Uses the same registered adapter as reading, so imageUrls round-trips through one
        // conversion.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
    }

}
