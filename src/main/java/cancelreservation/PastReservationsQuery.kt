package cancelreservation

import app.loyalty.hotel.ReservationSummaryFields
import app.reservation.adapter.DateRangeVariablesAdapter
import app.reservation.adapter.PastSearchRootAdapter
import java.io.IOException
import qx.a_2
import qx.d
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * Being a data class, two queries with the same startDate and endDate are equal and hash alike, so
 * equality follows the variable values.
 */
data class PastReservationsQuery(
    val startDate: String,
    val endDate: String,
) : d0_2<PastReservationsQuery.Data> {
    /**
     * A fixed string that does not depend on startDate or endDate, so every date range returns the
     * same value.
     */
    override fun b(): String = "709ce2375dce9dae2c2c6e8cd48cb427045b2c2666e8d2c1932e96fd23203daa"

    override fun c(): String = query()

    override fun name(): String = "PastReservations"

    @Throws(IOException::class)
    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // Both variables are declared String! in the query text, so they must always be written;
        // DateRangeVariablesAdapter does the writing.
        DateRangeVariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun a(): a_2<Data> = PastSearchRootAdapter.d()

    /**
     * Every level below Data is nullable, so callers must handle null at each step, and a null
     * list is not the same as an empty one.
     */
    data class Data(
        val searchReservations: SearchReservations?,
    ) : y_2.a_2

    data class SearchReservations(
        val pastReservations: List<PastReservation>?,
    ) {
        fun copyPastReservations(): List<PastReservation>? = pastReservations?.i0()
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
