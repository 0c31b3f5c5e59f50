package chi.mobile.feature.search.base

import dateformat.formatDate
import app.keys.PropertyKeys
import app.keys.ShapeRegistry
import recentsearch.RecentSearch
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
        /**
         * Maps the whole list on every emission, keeping its order; an empty upstream list emits
         * an empty list of cards.
         */
        override suspend fun emit(value: List<RecentSearch>) {
            collector.emit(
                value.map { recentSearch ->
                    val factory = DisplayText
                    RecentSearchItem(
                        title = if (recentSearch.searchCriteria.poiName.isNotEmpty()) {
                            factory.string(recentSearch.searchCriteria.poiName)
                        } else {
                            factory.value(PropertyKeys.instance.defaultTitle)
                        },
                        subTitle = factory.list(
                            listOf(
                                factory.string(
                                    "${formatDate(recentSearch.searchCriteria.checkIn, "MMM d")} - " +
                                            formatDate(recentSearch.searchCriteria.checkOut, "MMM d")
                                ),
                                factory.pluralsText(
                                    shape = ShapeRegistry.instance.ringShape,
                                    plurals = recentSearch.searchCriteria.adults,
                                    formatArgs = recentSearch.searchCriteria.adults
                                ),
                                factory.pluralsText(
                                    shape = ShapeRegistry.instance.lineShape,
                                    plurals = recentSearch.searchCriteria.children,
                                    formatArgs = recentSearch.searchCriteria.children
                                ),
                                factory.pluralsText(
                                    shape = ShapeRegistry.instance.arrowShape,
                                    plurals = recentSearch.searchCriteria.rooms,
                                    formatArgs = recentSearch.searchCriteria.rooms
                                )
                            )
                        ),
                        description = factory.string(recentSearch.searchCriteria.description)
                    )
                }
            )
        }
    }
}
