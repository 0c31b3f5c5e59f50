/*
 * Declares suspend calls that fetch, email, update and export reservations by confirmation id and
 * guest last name, and list reservations by loyalty account. Single lookups return nullable
 * results, while the two list calls return List<ReservationSummary2>. Compared with
 * ReservationFlowService, it adds getStayHistory and getLoyaltyReservations but has no list-state
 * flows and no close.
 */
package app.reservation2

import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import app.search.model.ReservationDetails
import app.search.model.ReservationSummary2
import app.hotel.booking.ReservationData
import chi.mobile.model.ZonedDateTime
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import kotlinx.datetime.LocalDate as LocalDate2

/**
 * getStayHistory takes kotlinx.datetime LocalDate values imported as LocalDate2, while
 * updateReservation takes chi.mobile.model.ZonedDateTime.
 */
interface ReservationService {
    /**
     * Only MiriVex exceptions are declared here, while the update and details calls declare WebApi
     * ones, including NotFound.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getReservation(confirmationId: String, guestLastName: String): CheckInInfo?
    suspend fun sendReservationEmail(
        confirmationId: String,
        guestLastName: String,
        guestEmailAddress: String
    ): CancelReservationResponse
    /**
     * updateReservation returns Any, so callers get no typed result and must inspect the returned
     * value themselves.
     */
    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class
    )
    suspend fun updateReservation(
        confirmationId: String,
        guestLastName: String,
        propertyCode: String,
        arrivalTime: ZonedDateTime,
        useGuaranteeMethodForPayment: Boolean
    ): Any
    /**
     * The result is nullable and WebApiException.NotFound is declared as well, so callers should
     * handle both a null result and that exception.
     */
    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class
    )
    suspend fun getReservationDetails(confirmationId: String, guestLastName: String): ReservationDetails?

    /**
     * Export reservations for the given criteria
     */
    suspend fun exportReservations(criteria: FolioCriteria): ByteArray

    /**
     * Get a list of completed reservations
     */
    @Throws(WebApiException.BadRequest::class, WebApiException.ServiceUnavailable::class)
    suspend fun getStayHistory(
        guestId: String,
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
        startDate: LocalDate2,
        endDate: LocalDate2
    ): List<ReservationSummary2>

    /**
     * Get a list of reservations for the given loyalty account
     */
    @Throws(WebApiException.BadRequest::class, WebApiException.ServiceUnavailable::class)
    suspend fun getLoyaltyReservations(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String
    ): List<ReservationSummary2>

    /**
     * Get stays status by confirmation number and last name
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun getStayStatus(confirmationId: String, guestLastName: String): ReservationData?
}
