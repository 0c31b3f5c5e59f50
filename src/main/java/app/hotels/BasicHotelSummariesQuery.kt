/*
 * Defines a GraphQL query, run through the Apollo client, that fetches summary details for a list
 * of hotel ids. The constructor's hotelIds are written as the $hotelIds variable by
 * serializeVariables, and the text of DOCUMENT is sent as the query. The JSON response is read
 * through adapter() into Data and its nested classes, which follow the selection set in DOCUMENT
 * field by field. Address and image data arrive as the AddressFields and HotelImages fragment
 * types rather than as inline classes.
 */
package app.hotels

import app.hotel.adapter.QueryDataAdapter
import app.hotel.adapter.SearchVariablesAdapter
import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelImages
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class BasicHotelSummariesQuery(val hotelIds: List<String>) : Query<BasicHotelSummariesQuery.Data> {
    /**
     * Describes the top-level "data" field of type Query, the root object that adapter() parses
     * the response from.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * obj() wraps QueryDataAdapter as an object adapter, which reads the JSON object under "data"
     * into Data.
     */
    override fun adapter(): Adapter<Data> = QueryDataAdapter.obj()

    /**
     * Fixed operation identifier, returned as-is. It is not computed from DOCUMENT at runtime, so
     * editing the query text leaves this value unchanged.
     */
    override fun id(): String = "da34d757927813ae4085639a5944b787401a32564f2ce101728af76ff90ee327"

    override fun name(): String = "BasicHotelSummaries"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Delegates to SearchVariablesAdapter, passing this query as the source, so hotelIds is
        // written as the $hotelIds list. withDefaultValues is forwarded unchanged.
        SearchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val fetchHotelSummary: List<FetchHotelSummary?>?,
    ) : Query.Data {
        /**
         * Returns null when the whole list is null, and otherwise drops null entries; for example
         * [a, null, b] becomes [a, b].
         */
        fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
    }

    /**
     * Holds one hotel from the response. hotelImages is non-null and is filled from the
     * HotelImages fragment spread on HotelSummary.
     */
    data class FetchHotelSummary(
        val __typename: String,
        val code: String,
        val name: String,
        val address: Address2?,
        val geoLocation: GeoLocation2?,
        val distanceFromOrigin: DistanceFromOrigin?,
        val brandProduct: BrandProduct?,
        val rating: Rating2?,
        val renovationType: String?,
        val hotelImages: HotelImages,
    )

    data class Address2(
        val __typename: String,
        val addressFields: AddressFields,
    )

    data class GeoLocation2(
        val latitude: Double?,
        val longitude: Double?,
    )

    data class DistanceFromOrigin(
        val distance: Distance?,
    )

    data class Distance(
        val value: Double?,
        val units: String?,
    )

    data class BrandProduct(
        val brandCode: String,
        val productCode: String,
    )

    data class Rating2(
        val value: String?,
        val maxValue: String?,
        val reviews: Int?,
        val source: String?,
        val recommends: Int?,
    )

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, since a bare $hotelIds would be read as a Kotlin
         * string template. Each fragment the query spreads is appended after it, and so are the
         * fragments those fragments use: HotelImages needs HotelGalleryContentFields, which needs
         * HotelImageFields.
         */
        val DOCUMENT: String =
                "query BasicHotelSummaries(${'$'}hotelIds: [String!]!) { fetchHotelSummary(hotelIds: ${'$'}hotelIds) { __typename code name address { __typename ...AddressFields } geoLocation { latitude longitude } distanceFromOrigin { distance { value units } } brandProduct { brandCode productCode } rating { value maxValue reviews source recommends } renovationType ...HotelImages } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }
}
