/*
 * Converts the result data of SearchPlacesByTermQuery, which holds the searchPoisByTerm list, to
 * and from JSON, handing each entry to PlaceSummaryAdapter. The list and its entries may be null,
 * but a non-null entry must carry all three of its required fields or the read fails.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPlacesByTermQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SearchPoisByTermAdapter : Adapter<SearchPlacesByTermQuery.SearchPlacesByTermData> {
        private val FIELD_NAMES = listOf("searchPoisByTerm")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchPlacesByTermQuery.SearchPlacesByTermData {
        // For example, [{...}, null] reads as a two-item list whose second entry is null, while a
        // missing key or a JSON null leaves the whole list null.
        var searchPoisByTerm: List<SearchPlacesByTermQuery.SearchPoisByTerm?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Keep this adapter chain identical to the one in toJson, so both sides agree on the
                // shape.
                0 -> searchPoisByTerm = PlaceSummaryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchPlacesByTermQuery.SearchPlacesByTermData(
          searchPoisByTerm = searchPoisByTerm
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchPlacesByTermQuery.SearchPlacesByTermData,
    ) {
        writer.name("searchPoisByTerm")
        PlaceSummaryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.searchPoisByTerm)
    }
}
