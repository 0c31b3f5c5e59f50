/*
 * Defines a GraphQL query, run through Apollo, that fetches a hotel summary for one hotel code and
 * the Kotlin types its response is read into. The query passes the code as a one-element hotelIds
 * list and pulls in fragments for fees and images. Variables are written by
 * HotelCodeVariablesAdapter and the response is parsed by FetchHotelSummaryAdapter, wrapped with
 * obj(). The nested data classes follow the query's selection set, and their nullability matches
 * the declared Kotlin types.
 */
package app.hotel4

import app.graphql.adapter4.FetchHotelSummaryAdapter
import app.graphql.adapter4.HotelCodeVariablesAdapter
import app.hotel.graphql.HotelImages
import app.hotel.graphql.HotelTaxAndFeeFields
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * hotelCode is the only variable; as a data class, two queries with the same code are equal.
 */
data class FetchHotelQuery(val hotelCode: String) : Query<FetchHotelQuery.Data> {
    // Operation id
    override fun id(): String {
        return "2ad6a8c964edc8062d0f6e323a8925b10b7003550606af52052ade234d323c36"
    }

    /**
     * Must match the operation name written in the query text below.
     */
    override fun name(): String = "FetchHotel"

    companion object QueryDocument {
        /**
         * Every fragment that HotelImages reaches through nested spreads must be defined here,
         * because a GraphQL document that spreads an undefined fragment is invalid.
         */
        val query: String
            get() = "query FetchHotel(\$hotelCode: String!) { fetchHotelSummary(hotelIds: [\$hotelCode]) { __typename name currencyCode fees { __typename ...HotelTaxAndFeeFields } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } brandProduct { brandCode brandName productCode productName } address { country } participantDetails { directBillParticipant } hotelType { adultOnly } childAge { ageRequired } ...HotelImages } }  fragment HotelTaxAndFeeFields on TaxAndFees { type startDate endDate currencyCode frequency percentage amount description { shortText longText } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }

    // Response adapter
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * obj() adapts the generated adapter so it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = FetchHotelSummaryAdapter.obj()

    // Operation document
    override fun document(): String = QueryDocument.query

    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // withDefaultValues is passed through unchanged, so the shared adapter decides how
        // defaults are handled.
        HotelCodeVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val fetchHotelSummary: List<FetchHotelSummary?>?
    ) : Query.Data {
        /**
         * Drops null entries but keeps a null list as null; for example, [a, null, b] gives [a,
         * b].
         */
        fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
    }

    /**
     * hotelImages is non-null because the HotelImages fragment is spread directly on the summary
     * object.
     */
    data class FetchHotelSummary(
        val __typename: String,
        val name: String,
        val currencyCode: String?,
        val fees: List<Fee?>?,
        val checkInPolicy: CheckInPolicy?,
        val checkOutPolicy: CheckOutPolicy?,
        val brandProduct: BrandProduct?,
        val address: Address2?,
        val participantDetails: ParticipantDetails?,
        val hotelType: HotelType?,
        val childAge: ChildAge?,
        val hotelImages: HotelImages
    ) {
        /**
         * Same null handling as fetchHotelSummaryFilterNotNull, applied to fees.
         */
        fun feesFilterNotNull(): List<Fee>? = fees?.filterNotNull()
    }

    data class Fee(
        val __typename: String,
        val hotelTaxAndFeeFields: HotelTaxAndFeeFields
    )

    data class CheckInPolicy(
        val time: String?,
        val unrestricted: Boolean?
    )

    data class CheckOutPolicy(
        val time: String?,
        val unrestricted: Boolean?
    )

    /**
     * Only brandCode and productCode are non-null; the name fields may be absent.
     */
    data class BrandProduct(
        val brandCode: String,
        val brandName: String?,
        val productCode: String,
        val productName: String?
    )

    data class Address2(
        val country: String?
    )

    data class ParticipantDetails(
        val directBillParticipant: Boolean?
    )

    data class HotelType(
        val adultOnly: Boolean?
    )

    data class ChildAge(
        val ageRequired: Boolean?
    )
}
