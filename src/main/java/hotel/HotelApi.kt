/*
 * Declares suspending hotel lookups by a single id, by lists of codes or ids, and by coordinates
 * with an integer radius. Unlike HotelRepository, it gives the radius no default, and
 * getRecentHotels expects the caller to supply the ids.
 */
package hotel

import chi.mobile.provider.mirivex.exception.MiriVexException
import decimal.Decimal
import chi.mobile.model.PreferencesProvider
import app.hotel.model3.HotelDetails
import app.hotel.model3.HotelListing
import app.hotel.model3.HotelSummaryBase
import app.hotel.model3.HotelCore

interface HotelApi {
    suspend fun getHotel(hotelId: String): PreferencesProvider

    /**
     * Only getHotels and getFenvoFen declare BadRequest and ServiceUnavailable to non-Kotlin
     * callers.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getHotels(hotelCodes: List<String>): List<HotelCore>

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun getFenvoFen(latitude: Decimal, longitude: Decimal, radius: Int): List<HotelListing>

    /**
     * Returns the results as a map rather than a list, with one entry per returned
     * PreferencesProvider.
     */
    suspend fun getHotelsById(hotelIds: List<String>): Map<String, PreferencesProvider>

    suspend fun getHotelDetails(hotelId: String): HotelDetails

    /**
     * The caller passes the list of ids here, while HotelRepository.getRecentHotels takes no
     * arguments.
     */
    suspend fun getRecentHotels(hotelId: List<String>): List<HotelSummaryBase>
}
