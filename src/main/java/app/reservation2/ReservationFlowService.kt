package app.reservation2

import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import app.search.model.ReservationDetails
import app.state2.ListState
import app.hotel.booking.ReservationData
import chi.mobile.model.ZonedDateTime
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException

import kotlinx.coroutines.flow.Flow

/**
 * Flow-based reservation service. It omits getStayHistory and getLoyaltyReservations, and adds
 * three ListState flows and close.
 */
interface ReservationFlowService {
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getReservation(confirmationId: String, guestLastName: String): CheckInInfo?
    suspend fun sendReservationEmail(
        confirmationId: String,
        guestLastName: String,
        guestEmailAddress: String
    ): CancelReservationResponse
    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class
    )
    /**
     * Returns Any, so callers must check the runtime type.
     */
    suspend fun updateReservation(
        confirmationId: String,
        guestLastName: String,
        propertyCode: String,
        arrivalTime: ZonedDateTime,
        useGuaranteeMethodForPayment: Boolean
    ): Any
    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class
    )
    /**
     * Nullable result alongside a declared NotFound, so handle both.
     */
    suspend fun getReservationDetails(confirmationId: String, guestLastName: String): ReservationDetails?

    /**
     * Export reservations for the given criteria
     */
    suspend fun exportReservations(criteria: FolioCriteria): ByteArray

    /**
     * Get the flow for the active stays collection
     */
    fun activeStaysFlow(): Flow<ListState>

    /**
     * Get the flow for the reservations collection
     */
    fun reservationFlow(): Flow<ListState>

    /**
     * Get the flow for the reservation updates collection
     */
    fun reservationUpdatesFlow(): Flow<ListState>

    /**
     * Close the service
     */
    fun close()

    /**
     * Get stays status by confirmation number and last name
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun getStayStatus(confirmationId: String, guestLastName: String): ReservationData?

}
