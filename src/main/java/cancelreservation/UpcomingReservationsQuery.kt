/*
 * Defines a variable-free GraphQL query that fetches current reservations through Apollo's `Query`
 * interface. It selects the same `ReservationSummaryFields` fragment as the past-reservations
 * query. `CurrentSearchRootAdapter` reads the response into `Data`, then into an optional
 * `SearchReservations`, then into an optional list of optional `CurrentReservation` entries. The
 * query has no state, so `equals` and `hashCode` make every instance interchangeable with every
 * other.
 */
package cancelreservation

import app.loyalty.hotel.ReservationSummaryFields
import app.reservation.adapter.CurrentSearchRootAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class UpcomingReservationsQuery : Query<UpcomingReservationsQuery.Data> {
    override fun id(): String = "f01fd4c37397a3b50a2201f12d9c9c679fe3ceaa347ecefb35303087e46d2a14"

    override fun document(): String = query()

    override fun name(): String = "UpcomingReservations"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // This query takes no variables.
    }

    /**
     * Any two instances of exactly this class are equal. A null value or any other class is not
     * equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == UpcomingReservationsQuery::class

    /**
     * The hash comes from the class alone, which matches `equals` since instances carry no fields.
     */
    override fun hashCode(): Int = UpcomingReservationsQuery::class.hashCode()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * `obj()` wraps the root adapter so the response body is parsed as an object into `Data`.
     */
    override fun adapter(): Adapter<Data> = CurrentSearchRootAdapter.obj()

    data class Data(
        val searchReservations: SearchReservations?,
    ) : Query.Data

    data class SearchReservations(
        val currentReservations: List<CurrentReservation?>?,
    ) {
        /**
         * Copies the list into a new one; a null list stays null, and null entries pass through
         * unchanged.
         */
        fun copyCurrentReservations(): List<CurrentReservation?>? = currentReservations?.toList()
    }

    data class CurrentReservation(
        val __typename: String,
        val reservationSummaryFields: ReservationSummaryFields,
    )

    companion object Companion {
        /**
         * The document requests only `CURRENT_RESERVATIONS` and takes no arguments. The fragment
         * definitions repeat those in the past-reservations query, so each document can be sent on
         * its own.
         */
        fun query(): String = "query UpcomingReservations { searchReservations(reservationSummaryRequest: { include: CURRENT_RESERVATIONS } ) { currentReservations { __typename ...ReservationSummaryFields } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment ReservationSummaryFields on ReservationSummary { loyaltyAccount { lastName loyaltyAccountNumber } booking { confirmationId cancellationId numberOfRooms nights checkInDate checkInTime checkOutDate checkOutTime reservationStatus checkInStatus pointsEarned externalConfirmationIds } hotel { code name brandProduct { brandCode productCode } address { __typename ...AddressFields } geoLocation { latitude longitude } details { amenityGroups { code description displayIndex iconCode amenityCodes business } images { __typename ...HotelGalleryContentFields } contactDetails { primaryPhone { fullPhoneNumber } } } } }"
    }
}
