/*
 * Adapts a flow of hotel summaries into a flow of recently viewed hotels. Each collect hands the
 * downstream collector and the screen model to RecentlyViewedFlowCollector, which receives every
 * upstream list.
 */
package chi.mobile.feature.search.base

import app.hotel.model3.HotelSummaryBase
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsafeTransformFlow(
    private val flow: Flow<List<HotelSummaryBase>>,
    private val searchScreenModel: ActualSearchScreenModel
) : Flow<List<RecentlyViewedHotel>> {
    override suspend fun collect(collector: FlowCollector<List<RecentlyViewedHotel>>) {
        flow.collect(RecentlyViewedFlowCollector(collector, searchScreenModel))
    }

}
