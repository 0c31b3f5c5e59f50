/*
 * Publishes the reservation list as a shared StateFlow in which each reservation is paired with
 * its hotel's images and the list is sorted by check-in date. Each ListState from the reservation
 * service goes through StaysCollector, which makes one image lookup for the whole batch, sorts the
 * batch, pairs each item with its images and passes the list on. stateIn runs a single upstream
 * collection in the repository's own scope while it has subscribers, and starts from an empty
 * list.
 */
package chi.mobile.feature.home.data.stays.repo

import hotel.data.ImagesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.state2.ListState
import app.reservation2.ReservationFlowService
import app.search.model.ReservationSummary2
import hotel.reservation2.ReservationSummaryWithHotelImages

class ActualStaysRepository(
    private val staysService: ReservationFlowService,
    val imagesService: ImagesService,
) : StaysRepository {

    /**
     * SupervisorJob stops a failing child coroutine from cancelling the scope that the shared
     * stays flow runs in.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * A cold Flow that, on each collect, wraps the downstream collector so that every upstream
     * ListState is transformed before it is emitted.
     */
    private inner class MappedStaysFlow(
        private val upstream: Flow<ListState>,
    ) : Flow<List<ReservationSummaryWithHotelImages>> {
        override suspend fun collect(collector: FlowCollector<List<ReservationSummaryWithHotelImages>>) {
            upstream.collect(StaysCollector(collector))
        }

        private inner class StaysCollector(
            private val collector: FlowCollector<List<ReservationSummaryWithHotelImages>>,
        ) : FlowCollector<ListState> {

            override suspend fun emit(value: ListState) {
                val newStays = value.items
                // An empty batch skips the image call, and the empty map then makes every lookup
                // below yield null.
                val images = if (newStays.isNotEmpty()) {
                    imagesService.getImages(newStays.map { it.hotelId })
                } else {
                    emptyMap()
                }

                // sortedWith is stable, so stays with equal check-in dates keep their upstream
                // order.
                val orderedNewStays = newStays.sortedWith(StayComparator())
                // hotelImages is null for any hotel id that has no entry in the images map.
                val newMappedStays = orderedNewStays.map {
                    ReservationSummaryWithHotelImages(
                        reservationSummary = it,
                        hotelImages = images[it.hotelId],
                    )
                }

                collector.emit(newMappedStays)
            }
        }
    }

    /**
     * Until the first batch is mapped, observers see emptyList, the same value as a real empty
     * batch; WhileSubscribed() stops upstream as soon as the last subscriber leaves.
     */
    private val stays = MappedStaysFlow(staysService.reservationFlow())
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList(),
        )

    /**
     * Every call returns the same shared instance, so all observers share one upstream collection.
     */
    override fun observeStays(): StateFlow<List<ReservationSummaryWithHotelImages>> {
        return stays
    }

    override suspend fun refresh() {
        staysService.close()
    }

    /**
     * compareValues sorts ascending and treats null as less than any value.
     */
    private class StayComparator : Comparator<ReservationSummary2> {
        override fun compare(
            o1: ReservationSummary2,
            o2: ReservationSummary2
        ): Int {
            return compareValues(o1.checkInDate, o2.checkInDate)
        }
    }
}
