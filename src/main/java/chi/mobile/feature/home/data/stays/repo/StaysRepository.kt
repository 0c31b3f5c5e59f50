/*
 * Contract for an observable list of stays with hotel images, plus a suspending refresh.
 */
package chi.mobile.feature.home.data.stays.repo

import kotlinx.coroutines.flow.StateFlow
import hotel.reservation2.ReservationSummaryWithHotelImages

interface StaysRepository {

    fun observeStays(): StateFlow<List<ReservationSummaryWithHotelImages>>

    suspend fun refresh()
}
