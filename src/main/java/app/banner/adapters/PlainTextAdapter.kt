/*
 * Reads and writes the teaserText object, which holds one nullable plaintext string. BannerAdapter
 * calls it through obj() without nullable(), so the teaser object itself must be present, though
 * its text may be null.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PlainTextAdapter: Adapter<TellenixBannersQuery.TeaserText> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TellenixBannersQuery.TeaserText {
        // Stays null when the key is missing, so {} yields a TeaserText with null plaintext, which
        // still passes BannerAdapter's required-field check.
        var plaintext: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TellenixBannersQuery.TeaserText(
            plaintext = plaintext
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TellenixBannersQuery.TeaserText
    ) {
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }

    private val RESPONSE_NAMES = listOf(
        "plaintext"
    )
}
