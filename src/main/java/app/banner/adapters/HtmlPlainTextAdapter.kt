/*
 * Reads and writes the mobileBodyText object with two nullable strings, html and plaintext.
 * BannerAdapter reaches it through obj().nullable(), which opens and closes the object.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlPlainTextAdapter: Adapter<TellenixBannersQuery.MobileBodyText> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TellenixBannersQuery.MobileBodyText {
        var html: String? = null
        var plaintext: String? = null

        while (true) {
            // Index 0 is html and 1 is plaintext, following RESPONSE_NAMES. Either key may be
            // missing, so {"plaintext":"Hi"} yields html null and plaintext "Hi".
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TellenixBannersQuery.MobileBodyText(
            html = html,
            plaintext = plaintext
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TellenixBannersQuery.MobileBodyText
    ) {
        // Both keys are always written, null values included, in the same order as RESPONSE_NAMES.
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }

    private val RESPONSE_NAMES = listOf(
        "html",
        "plaintext"
    )
}
