/*
 * Describes a GraphQL query for the Apollo runtime that fetches a hotel's gallery data by hotel
 * id: address, brand and product codes, nested image galleries and videos. The overrides supply
 * the operation name, a fixed id and the companion's document text. They delegate variable writing
 * to HotelVariablesAdapter and parsing to HotelSummaryAdapter3. Parsed results fill Data, whose
 * FetchHotelSummary entries carry Address2, BrandProduct, the HotelImages fragment and Video2
 * items.
 */
package app.hotel.availability

import adapters.HotelSummaryAdapter3
import adapters.HotelVariablesAdapter
import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelImages
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

data class GetHotelPhotoGalleryImagesQuery(
    val hotelId: String
) : Query<GetHotelPhotoGalleryImagesQuery.Data> {
    override fun name(): String = "GetHotelPhotoGalleryImages"

    /**
     * A fixed constant for this operation; it must be changed together with the document text.
     */
    override fun id(): String = "81459ceb1cc830baa35b547dd49d4f5bf39de6e14032473d867ae6c738ad0315"

    override fun document(): String = QueryDocument.getQuery()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        HotelVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = HotelSummaryAdapter3.obj()

    data class Address2(
        val __typename: String,
        val addressFields: AddressFields
    )

    data class BrandProduct(
        val brandCode: String,
        val productCode: String
    )

    /**
     * Unlike the map query, the list is a public property with no copying accessor; it is null
     * when the response has no fetchHotelSummary.
     */
    data class Data(
        val fetchHotelSummary: List<FetchHotelSummary>?
    ) : Query.Data

    /**
     * Address, brandProduct and hotelImages are non-null here, so a response lacking them cannot
     * fill this record, while videos may be missing.
     */
    data class FetchHotelSummary(
        val __typename: String,
        val address: Address2,
        val brandProduct: BrandProduct,
        val videos: List<Video2?>?,
        val hotelImages: HotelImages
    )

    /**
     * Every field may be null, and both the videos list and each entry in it may be null too, so
     * callers must skip empty items.
     */
    data class Video2(
        val roomCodes: List<String?>?,
        val url: String?,
        val category: String?,
        val title: String?
    )

    companion object QueryDocument {
        fun getQuery(): String {
            // The document must define every fragment used, including nested ones: HotelImages
            // spreads HotelGalleryContentFields, which spreads HotelImageFields, so all three
            // appear next to AddressFields.
            return "query GetHotelPhotoGalleryImages(\$hotelId: String!) { fetchHotelSummary(hotelIds: [\$hotelId]) { __typename address { __typename ...AddressFields } brandProduct { brandCode productCode } ...HotelImages videos { roomCodes url category title } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
        }
    }
}
