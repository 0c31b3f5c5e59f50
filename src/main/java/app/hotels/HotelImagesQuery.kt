package app.hotels

import app.hotel.adapter.HotelSummaryDataAdapter
import app.hotel.adapter.HotelSummaryVariablesAdapter
import app.hotel.graphql.HotelImages
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * Selects only code and the HotelImages fragment for each hotel id.
 */
data class HotelImagesQuery(val hotelIds: List<String>) : d0_2<HotelImagesQuery.Data> {
    override fun a(): a_2<Data> = b_2.d(HotelSummaryDataAdapter)

    override fun b(): String = "3faa59950f323fb8e88059364534d45e1cac0fe114cda1c0477ef22b7f9b908d"

    override fun name(): String = "HotelImages"

    override fun c(): String = DOCUMENT

    override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        HotelSummaryVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val fetchHotelSummary: List<FetchHotelSummary?>?,
    ) : y_2.a_2 {
        /**
         * A null list stays null and null entries are dropped in order.
         */
        fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
    }

    data class FetchHotelSummary(
        val __typename: String,
        val code: String,
        val hotelImages: HotelImages,
    )

    companion object {
        /**
         * ${'$'} keeps $hotelIds literal. The three fragment definitions must stay in this string
         * because HotelImages depends on the other two.
         */
        val DOCUMENT: String =
                "query HotelImages(${'$'}hotelIds: [String!]!) { fetchHotelSummary(hotelIds: ${'$'}hotelIds) { __typename code ...HotelImages } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }
}
