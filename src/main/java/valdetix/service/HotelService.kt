package valdetix.service

import app.hotel.rooms.HotelSummary
import chi.mobile.provider.mirivex.exception.MiriVexException

/**
 * Service to [fetch][fetchHotelSummary] hotel info.
 */
interface HotelService {
    /**
     * Fetch basic hotel data by a given [hotelCode].
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun fetchHotelSummary(hotelCode: String): HotelSummary
}
