/*
 * Reads and writes the bodyText object, whose only field is a nullable html string. BannerAdapter
 * calls it through obj().nullable(), which handles the enclosing braces and a null body.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlAdapter: Adapter<TellenixBannersQuery.BodyText> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TellenixBannersQuery.BodyText {
        // Stays null when the html key is missing, so {} and {"html":null} give the same BodyText.
        var html: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TellenixBannersQuery.BodyText(
            html = html
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TellenixBannersQuery.BodyText
    ) {
        // The html key is always written, as null when unset.
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
    }

    private val RESPONSE_NAMES = listOf(
        "html"
    )
}
