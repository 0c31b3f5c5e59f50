/*
 * Contract for loading HotelSummary lists either by hotel IDs or by coordinates and radius.
 */
package app.hotel.search

import app.hotel.summary.HotelSummary
import decimal.Decimal

interface HotelService {
    suspend fun getHotels(hotelIds: List<String>): List<HotelSummary>
    suspend fun getHotels(lat: Decimal, lng: Decimal, radius: Int): List<HotelSummary>
}
