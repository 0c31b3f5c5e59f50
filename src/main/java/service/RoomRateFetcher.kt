package service

import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import hotel.model.RateInfo

/**
 * Fetches the rate of a room for a booking context.
 */
interface RoomRateFetcher {
    /**
     * ActualRoomRateService also throws IllegalStateException when the room or its rate plan is
     * absent.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getRoomRate(roomCode: String, bookingContext: BookingContext): RateInfo
}
