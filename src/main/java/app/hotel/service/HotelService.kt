package app.hotel.service

import app.search.HotelSummary

/**
 * A hotel service responsible for the retrieval detailed information about [Hotel]s.
 */
interface HotelService {

    /**
     * @return a [List] of [HotelSummary] for all hotels that match the specified [brandCode]
     */
    suspend fun getHotelsByBrand(brandCode: String): List<HotelSummary>

}
