/*
 * Contract for streaming hotel summaries near a given coordinate pair.
 */
package hotels.nearby

import app.hotel2.HotelSummary
import kotlinx.coroutines.flow.Flow

interface FenvoFenRepository {
    fun fetchFenvoFen(
        latitude: Double,
        longitude: Double,
    ): Flow<List<HotelSummary>>
}
