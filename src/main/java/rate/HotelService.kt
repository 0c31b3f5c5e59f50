/*
 * Declares the suspending contract for fetching one hotel's summary by its code;
 * ActualHotelService implements it.
 */
package rate

import app.hotel.room.HotelSummary

interface HotelService {
    suspend fun fetchHotelSummary(hotelCode: String): HotelSummary
}
