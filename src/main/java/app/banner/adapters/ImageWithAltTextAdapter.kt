/*
 * Reads and writes the foregroundImage object. imageUrls goes through the adapter registered for
 * JsonScalar.type, and seoAltText is a plain nullable string. BannerAdapter reaches it through
 * obj().nullable(), which handles the braces and a null image.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

object ImageWithAltTextAdapter: Adapter<TellenixBannersQuery.ForegroundImage> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TellenixBannersQuery.ForegroundImage {
        var imageUrls: String? = null
        var seoAltText: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() catches a JSON null for imageUrls before the registered adapter runs.
                0 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().fromJson(reader, customScalarAdapters)
                // Either field may be missing, so {"seoAltText":"Card"} gives imageUrls null and
                // seoAltText "Card".
                1 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TellenixBannersQuery.ForegroundImage(
            imageUrls = imageUrls,
            seoAltText = seoAltText
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TellenixBannersQuery.ForegroundImage
    ) {
        // Both keys are written even when null, in RESPONSE_NAMES order.
        writer.name("imageUrls")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
        writer.name("seoAltText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
    }

    private val RESPONSE_NAMES = listOf(
        "imageUrls",
        "seoAltText"
    )
}
