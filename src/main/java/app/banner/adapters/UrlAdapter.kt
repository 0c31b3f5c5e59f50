/*
 * Reads and writes the link object of a banner, which holds one nullable url string. BannerAdapter
 * reaches it through obj().nullable().
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UrlAdapter: Adapter<TellenixBannersQuery.Link> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TellenixBannersQuery.Link {
        // Stays null when url is missing, so {} and {"url":null} give the same Link.
        var _url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TellenixBannersQuery.Link(url = _url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TellenixBannersQuery.Link) {
        // The url key is always written, as null when unset.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    private val RESPONSE_NAMES = listOf(
        "url"
    )
}
