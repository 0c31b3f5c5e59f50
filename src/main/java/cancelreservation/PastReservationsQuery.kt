package cancelreservation

import app.loyalty.hotel.ReservationSummaryFields
import app.reservation.adapter.DateRangeVariablesAdapter
import app.reservation.adapter.PastSearchRootAdapter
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
 * Being a data class, two queries with the same startDate and endDate are equal and hash alike, so
 * equality follows the variable values.
 */
data class PastReservationsQuery(
    val startDate: String,
    val endDate: String,
) : Query<PastReservationsQuery.Data> {
    /**
     * A fixed string that does not depend on startDate or endDate, so every date range returns the
     * same value.
     */
    override fun id(): String = "709ce2375dce9dae2c2c6e8cd48cb427045b2c2666e8d2c1932e96fd23203daa"

    override fun document(): String = query()

    override fun name(): String = "PastReservations"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Both variables are declared String! in the query text, so they must always be written;
        // DateRangeVariablesAdapter does the writing.
        DateRangeVariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = PastSearchRootAdapter.obj()

    /**
     * Every level below Data is nullable, so callers must handle null at each step, and a null
     * list is not the same as an empty one.
     */
    data class Data(
        val searchReservations: SearchReservations?,
    ) : Query.Data

    data class SearchReservations(
        val pastReservations: List<PastReservation?>?,
    ) {
        fun copyPastReservations(): List<PastReservation?>? = pastReservations?.toList()
    }

    data class PastReservation(
        val __typename: String,
        val reservationSummaryFields: ReservationSummaryFields,
    )

    companion object Companion {
        /**
         * Requests only PAST_STAYS between the two dates; the fragments are in the same string so
         * the query text stands alone.
         */
        fun query(): String = "query PastReservations(\$startDate: String!, \$endDate: String!) { searchReservations(reservationSummaryRequest: { include: PAST_STAYS startDate: \$startDate endDate: \$endDate } ) { pastReservations { __typename ...ReservationSummaryFields } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment ReservationSummaryFields on ReservationSummary { loyaltyAccount { lastName loyaltyAccountNumber } booking { confirmationId cancellationId numberOfRooms nights checkInDate checkInTime checkOutDate checkOutTime reservationStatus checkInStatus pointsEarned externalConfirmationIds } hotel { code name brandProduct { brandCode productCode } address { __typename ...AddressFields } geoLocation { latitude longitude } details { amenityGroups { code description displayIndex iconCode amenityCodes business } images { __typename ...HotelGalleryContentFields } contactDetails { primaryPhone { fullPhoneNumber } } } } }"
    }
}
