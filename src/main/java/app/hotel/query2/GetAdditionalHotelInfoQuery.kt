/*
 * Defines an Apollo GraphQL query that fetches the summary for one hotel code, wrapped as a
 * one-element hotelIds list. Apollo reads the operation id, name and document from the companion
 * members. It writes the variables through HotelCodeVariablesAdapter and parses the response
 * through FetchHotelSummaryAdapter into the nested Data classes below.
 */
package app.hotel.query2

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import app.graphql.adapters.FetchHotelSummaryAdapter
import app.graphql.adapters.HotelCodeVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException

/**
 * Fetches a hotel's payment cards, child age rules and hotel type.
 */
data class GetAdditionalHotelInfoQuery(
    val hotelCode: String
) : Query<GetAdditionalHotelInfoQuery.Data> {

    companion object {
        const val OPERATION_ID: String = "157d1b8bb7a0d8bc3c3155de830de1b08d674df22f3df6682079f764178e5678"
        const val OPERATION_NAME: String = "GetAdditionalHotelInfo"

        /**
         * The dollar signs are escaped so Kotlin keeps $hotelCode literal in the query text
         * instead of interpolating it.
         */
        fun queryString() =
            "query GetAdditionalHotelInfo(\$hotelCode: String!) { fetchHotelSummary(hotelIds: [\$hotelCode]) { paymentDetails { paymentCards { code name } } childAge { ageRequired maxChildAge } hotelType { adultOnly } } }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryString()

    /**
     * Describes the response root as a field named data of GraphQL type Query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = FetchHotelSummaryAdapter.obj()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes the whole query instance as the value, so the adapter reads hotelCode from it.
        HotelCodeVariablesAdapter
            .write(
                writer = writer,
                value = this,
                customScalarAdapters = customScalarAdapters,
                withDefaultValues = withDefaultValues
            )
    }

    /**
     * Results
     */
    data class Data(val fetchHotelSummary: List<FetchHotelSummary>?) : Query.Data {
        /**
         * Builds a new list on every read, or returns null when fetchHotelSummary is null, so
         * callers never hold the backing list.
         */
        val fetchHotelSummaryCopy
            get() = fetchHotelSummary?.toList()
    }

    /**
     * Every section is nullable, so consumers must handle a hotel whose response omits payment
     * details, child age or hotel type.
     */
    data class FetchHotelSummary(
        val paymentDetails: PaymentDetails?,
        val childAge: ChildAge?,
        val hotelType: HotelType?
    )

    data class ChildAge(
        val ageRequired: Boolean?,
        val maxChildAge: Int?
    )

    data class HotelType(
        val adultOnly: Boolean?
    )

    data class PaymentDetails(
        val paymentCards: List<PaymentCard>?
    ) {
        /**
         * Like fetchHotelSummaryCopy, this returns a fresh copy per read and null when
         * paymentCards is null.
         */
        val paymentCardsCopy
            get() = paymentCards?.toList()
    }

    data class PaymentCard(
        val code: String?,
        val name: String?
    )
}
