/*
 * Turns each upstream list of recent searches into a list of items of the same size and order,
 * with one downstream emission per upstream list. Collection is cold: collect wraps the downstream
 * collector and starts collecting upstream, and the mapping runs inside emit on the upstream's
 * coroutine. Each item gets a title taken from the destination query or a default resource. It
 * also gets a summary line that joins the dates and the pluralized guest and room counts, and the
 * selected rate description.
 */
package chi.mobile.feature.search.base

import dateformat.formatDate
import app.keys.PropertyKeys
import app.keys.ShapeRegistry
import feature.search.model.RecentSearch
import feature.search.model.RecentSearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.displaytext.DisplayText

// Maps each recent search to the card texts shown for it.
class ResultCardsFlow(
    private val flow: Flow<List<RecentSearch>>
) : Flow<List<RecentSearchItem>> {
    override suspend fun collect(collector: FlowCollector<List<RecentSearchItem>>) {
        flow.collect(ResultCardsCollector(collector))
    }

    private class ResultCardsCollector(
        private val collector: FlowCollector<List<RecentSearchItem>>
    ) : FlowCollector<List<RecentSearch>> {
        override suspend fun emit(value: List<RecentSearch>) {
            collector.emit(
                value.map { recentSearch ->
                    val factory = DisplayText
                    RecentSearchItem(
                        poi = if (recentSearch.searchCriteria.destinationQuery.isNotEmpty()) {
                            factory.string(recentSearch.searchCriteria.destinationQuery)
                        } else {
                            factory.resource(PropertyKeys.instance.defaultTitle)
                        },
                        line1 = factory.joinList(separator = factory.listSeparator(), list =
                            listOf(
                                factory.string(
                                    "${formatDate(recentSearch.searchCriteria.checkInDate, "MMM d")} - " +
                                            formatDate(recentSearch.searchCriteria.checkOutDate, "MMM d")
                                ),
                                factory.pluralsText(
                                    resource = ShapeRegistry.ringShape,
                                    quantity = recentSearch.searchCriteria.adults,
                                    args = arrayOf(recentSearch.searchCriteria.adults)
                                ),
                                factory.pluralsText(
                                    resource = ShapeRegistry.lineShape,
                                    quantity = recentSearch.searchCriteria.minors,
                                    args = arrayOf(recentSearch.searchCriteria.minors)
                                ),
                                factory.pluralsText(
                                    resource = ShapeRegistry.arrowShape,
                                    quantity = recentSearch.searchCriteria.rooms,
                                    args = arrayOf(recentSearch.searchCriteria.rooms)
                                )
                            )
                        ),
                        line2 = factory.string(recentSearch.searchCriteria.selectedRateDesc)
                    )
                }
            )
        }
    }
}
