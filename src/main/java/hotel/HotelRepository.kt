/*
 * Declares the app-facing hotel operations: lookups by code, list and coordinates, plus tracking
 * of which hotels were viewed. markHotelViewed records a view, and observeRecentHotelCodes,
 * getRecentHotels and observeRecentlyViewedHotels read that history back, so none of them take
 * hotel ids from the caller.
 */
package hotel

import chi.mobile.provider.mirivex.exception.MiriVexException
import decimal.Decimal
import kotlinx.coroutines.flow.Flow
import chi.mobile.model.PreferencesProvider
import app.hotel.model3.HotelCore
import app.hotel.model3.HotelDetails
import app.hotel.model3.HotelListing
import app.hotel.model3.HotelSummaryBase

interface HotelRepository {

    suspend fun getHotel(hotelCode: String): PreferencesProvider

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getHotels(hotelCodes: List<String>): List<HotelCore>

    /**
     * When the caller omits the radius, it is 30, in the same unit that HotelApi.getFenvoFen
     * expects.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getFenvoFen(
        latitude: Decimal,
        longitude: Decimal,
        radius: Int = 30,
    ): List<HotelListing>

    suspend fun getHotelsById(hotelCodes: List<String>): Map<String, PreferencesProvider>

    suspend fun getHotelDetails(hotelCode: String): HotelDetails

    suspend fun markHotelViewed(hotelId: String)

    fun observeRecentHotelCodes(): Flow<List<String>>

    suspend fun getRecentHotels(): List<HotelSummaryBase>

    /**
     * The default maxCount of Int.MAX_VALUE leaves the emitted lists uncapped.
     */
    fun observeRecentlyViewedHotels(maxCount: Int = Int.MAX_VALUE): Flow<List<HotelSummaryBase>>
}
