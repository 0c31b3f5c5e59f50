/*
 * Converts one SearchPlacesByTermQuery.SearchPoisByTerm, a short place record of id, type and
 * display name, to and from JSON. All three fields are required. They are read with the non-null
 * string adapter and checked after the loop, so an object missing any of them fails instead of
 * producing a partial record. SearchPoisByTermAdapter applies this adapter to each element of its
 * result list.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPlacesByTermQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PlaceSummaryAdapter : Adapter<SearchPlacesByTermQuery.SearchPoisByTerm> {
        private val FIELD_NAMES = listOf("placeId", "placeType", "displayName")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchPlacesByTermQuery.SearchPoisByTerm {
        var placeId: String? = null
        var placeType: String? = null
        var displayName: String? = null
        // For example, {"displayName":"X","placeId":"p"} fills indices 2 and 0 and leaves
        // placeType null, so construction stops at the placeType check.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> placeId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> placeType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A required field that never came fails through the missing-field check.
        return SearchPlacesByTermQuery.SearchPoisByTerm(
          placeId = placeId ?: missingField(reader, "placeId"),
          placeType = placeType ?: missingField(reader, "placeType"),
          displayName = displayName ?: missingField(reader, "displayName")
        )
    }

    /**
     * Writes the three names in the fixed order placeId, placeType, displayName, whatever order
     * they were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchPlacesByTermQuery.SearchPoisByTerm,
    ) {
        writer.name("placeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.placeId)

        writer.name("placeType")
        StringAdapter.toJson(writer, customScalarAdapters, value.placeType)

        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
}
