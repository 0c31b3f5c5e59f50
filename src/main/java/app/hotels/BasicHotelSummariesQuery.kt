package app.hotels

import app.hotel.adapter.QueryDataAdapter
import app.hotel.adapter.SearchVariablesAdapter
import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelImages
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * FetchHotelSummary and its nested types mirror the selection in DOCUMENT, so a field added to one
 * must be added to the other.
 */
data class BasicHotelSummariesQuery(val hotelIds: List<String>) : d0_2<BasicHotelSummariesQuery.Data> {
    override fun a(): a_2<Data> = b_2.d(QueryDataAdapter)

    override fun b(): String = "da34d757927813ae4085639a5944b787401a32564f2ce101728af76ff90ee327"

    /**
     * Must equal the operation name declared in DOCUMENT.
     */
    override fun name(): String = "BasicHotelSummaries"

    override fun c(): String = DOCUMENT

    override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        SearchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val fetchHotelSummary: List<FetchHotelSummary?>?,
    ) : y_2.a_2 {
        /**
         * A null list stays null and null entries are dropped in order, so [A, null, B] becomes
         * [A, B].
         */
        fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
    }

    /**
     * hotelImages carries the fields of the HotelImages fragment, which is spread directly on this
     * object.
     */
    data class FetchHotelSummary(
        val __typename: String,
        val code: String,
        val name: String,
        val address: Address?,
        val geoLocation: GeoLocation?,
        val distanceFromOrigin: DistanceFromOrigin?,
        val brandProduct: BrandProduct?,
        val rating: Rating?,
        val renovationType: String?,
        val hotelImages: HotelImages,
    )

    data class Address(
        val __typename: String,
        val addressFields: AddressFields,
    )

    data class GeoLocation(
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

    data class Rating(
        val value: String?,
        val maxValue: String?,
        val reviews: Int?,
        val source: String?,
        val recommends: Int?,
    )

    companion object {
        /**
         * ${'$'} produces a literal dollar sign so Kotlin does not read $hotelIds as a template.
         * The string must define every fragment it uses, including HotelImageFields and
         * HotelGalleryContentFields nested under HotelImages.
         */
        val DOCUMENT: String =
                "query BasicHotelSummaries(${'$'}hotelIds: [String!]!) { fetchHotelSummary(hotelIds: ${'$'}hotelIds) { __typename code name address { __typename ...AddressFields } geoLocation { latitude longitude } distanceFromOrigin { distance { value units } } brandProduct { brandCode productCode } rating { value maxValue reviews source recommends } renovationType ...HotelImages } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }
}
