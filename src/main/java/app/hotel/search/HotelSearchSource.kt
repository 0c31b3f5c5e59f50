/*
 * Declares one suspending search that returns, per result, a String, a Decimal and a nullable
 * PricingModel.
 */
package app.hotel.search

import app.pricing.offer.PricingModel
import decimal.Decimal
import hotel.search.SearchCriteria

/**
 * A data source for hotel searches.
 */
interface HotelSearchSource {
    suspend fun searchHotels(
        hotelIds: List<String>,
        searchCriteria: SearchCriteria,
    ): List<Triple<String, Decimal, PricingModel?>>
}
