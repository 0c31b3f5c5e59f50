/*
 * Defines a GraphQL query, run through the Apollo client, that fetches only each hotel's code and
 * image gallery for a list of hotel ids. The flow matches BasicHotelSummariesQuery:
 * HotelSummaryVariablesAdapter writes hotelIds as $hotelIds, DOCUMENT is the query text, and
 * HotelSummaryDataAdapter parses the response into Data.
 */
package app.hotels

import app.hotel.adapter.HotelSummaryDataAdapter
import app.hotel.adapter.HotelSummaryVariablesAdapter
import app.hotel.graphql.HotelImages
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class HotelImagesQuery(val hotelIds: List<String>) : Query<HotelImagesQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * obj() wraps HotelSummaryDataAdapter as an object adapter for the JSON object under "data".
     */
    override fun adapter(): Adapter<Data> = HotelSummaryDataAdapter.obj()

    /**
     * Fixed identifier returned as-is; it does not follow edits to DOCUMENT.
     */
    override fun id(): String = "3faa59950f323fb8e88059364534d45e1cac0fe114cda1c0477ef22b7f9b908d"

    override fun name(): String = "HotelImages"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Writes hotelIds through HotelSummaryVariablesAdapter and forwards withDefaultValues
        // unchanged.
        HotelSummaryVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val fetchHotelSummary: List<FetchHotelSummary?>?,
    ) : Query.Data {
        /**
         * Returns null if the list is absent, and otherwise drops null entries; for example [null,
         * a] becomes [a].
         */
        fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
    }

    /**
     * Carries only code and the HotelImages fragment, matching the reduced selection set in
     * DOCUMENT.
     */
    data class FetchHotelSummary(
        val __typename: String,
        val code: String,
        val hotelImages: HotelImages,
    )

    companion object {
        /**
         * ${'$'} keeps a literal dollar sign out of Kotlin templating. HotelImages,
         * HotelGalleryContentFields and HotelImageFields are all appended, since each spreads the
         * next.
         */
        val DOCUMENT: String =
                "query HotelImages(${'$'}hotelIds: [String!]!) { fetchHotelSummary(hotelIds: ${'$'}hotelIds) { __typename code ...HotelImages } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }
}
