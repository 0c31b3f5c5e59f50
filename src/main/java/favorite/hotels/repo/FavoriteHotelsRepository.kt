/*
 * Contract for streaming favourite hotel summaries for the given codes.
 */
package favorite.hotels.repo

import app.hotel2.HotelSummary
import kotlinx.coroutines.flow.Flow

interface FavoriteHotelsRepository {
  fun fetchFavoriteHotels(hotelCodes: List<String>): Flow<List<HotelSummary>>
}
