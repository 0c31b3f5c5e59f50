/*
 * Declares the contract for a search screen model. It takes SearchAction input through
 * ActionReceiver and emits SearchEffect through EventSource, which SearchEventCollector can
 * consume. Suggestions, search loading and recently viewed hotels are published as StateFlows,
 * while filter, date range and selected rate are plain properties paired with setters.
 */
package chi.mobile.feature.search.base

import cafe.adriel.voyager.core.model.ScreenModel
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel
import kotlinx.datetime.LocalDate
import search.shared.model.SearchDestination
import dev.icerock.moko.permissions.PermissionsController
import app.dateformat.EventSource
import kotlinx.coroutines.flow.StateFlow
import mvi.ActionReceiver
import app.search.screen.OccupancyState
import range.Range
import app.rate.RateInfo
import feature.search.model.RecentSearchItem

interface SearchScreenModel : ScreenModel, ActionReceiver<SearchAction>,
    EventSource<SearchEffect> {
    val suggestions: StateFlow<List<RecentSearchItem>>
    val isSearchLoading: StateFlow<Boolean>
    fun setFilter(value: SearchDestination)
    fun setDialogState(value: Range<LocalDate>)
    val config: OccupancyState
    val dialogState: Range<LocalDate>
    val selectedItem: RateInfo
    fun setSelectedItem(value: RateInfo)
    val recentlyViewed: StateFlow<List<RecentlyViewedHotel>>
    val filter: SearchDestination
    val searchState: PermissionsController

}
