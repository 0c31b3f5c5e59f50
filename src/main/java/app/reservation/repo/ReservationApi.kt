/*
 * Declares suspending reservation calls: lookups by confirmation id and guest last name (one also
 * takes an email address), folio download as raw bytes, modification and hotel info, plus two
 * observable reservation-state streams.
 */
package app.reservation.repo

import app.guestprofile2.FavoriteHotelsResponse
import app.hotel.booking.ReservationData
import app.hotel5.ReservationState
import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import chi.mobile.provider.mirivex.exception.MiriVexException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ReservationApi {
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getReservation(confirmationId: String, guestLastName: String): CheckInInfo?
    suspend fun findReservationByEmail(
        confirmationId: String,
        guestLastName: String,
        guestEmailAddress: String,
    ): CancelReservationResponse

    suspend fun downloadDocument(criteria: FolioCriteria): ByteArray

    fun observeReservation(confirmationId: String, guestLastName: String): Flow<ReservationState>
    suspend fun getReservationStatus(confirmationId: String?, guestLastName: String?)

    suspend fun modifyReservation(postModify: Boolean, reservationData: ReservationData)
    suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse
    /**
     * Unlike the per-reservation Flow above, this StateFlow's current value may be null.
     */
    fun observeReservations(): StateFlow<ReservationState?>
}
