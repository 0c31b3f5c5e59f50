/*
 * Contract for streaming recently viewed hotels as lists of summaries.
 */
package chi.mobile.feature.home.data.hotel.recentlyviewed.repo

import app.hotel2.HotelSummary
import kotlinx.coroutines.flow.Flow

interface RecentlyViewedHotelsRepository {
    fun observeHotels(): Flow<List<HotelSummary>>
}
