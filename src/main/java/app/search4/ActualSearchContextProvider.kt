/*
 * Holds the current search and filter criteria in two independent state flows, each starting from
 * a default-constructed value. Setters either replace a whole value or copy the current search
 * criteria with one field changed, and update applies each change atomically when writers run
 * concurrently. Callers either read a snapshot through the getters or collect
 * observeSearchCriteria to follow changes.
 */
package app.search4

import hotel.search.FilterCriteria
import hotel.search.SearchCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import logging.Logger2

class ActualSearchContextProvider() : SearchContextProvider {
    private val searchCriteriaState = MutableStateFlow(SearchCriteria())
    private val filterCriteriaState = MutableStateFlow(FilterCriteria())

    override fun setCode(code: String) {
        searchCriteriaState.update { it.copy(checkOutRateCode = code) }
    }

    override fun getSearchCriteria(): SearchCriteria {
        return searchCriteriaState.value
    }

    override fun setFilterCriteria(filterCriteria: FilterCriteria) {
        filterCriteriaState.update { filterCriteria }
    }

    override fun setRooms(rooms: Int) {
        searchCriteriaState.update { it.copy(rooms = rooms) }
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        searchCriteriaState.update { searchCriteria }
    }

    /**
     * Only the search criteria return to their defaults; filter criteria set earlier stay in
     * place.
     */
    override fun reset() {
        searchCriteriaState.update { SearchCriteria() }
    }

    /**
     * Collectors get the current value first and then later changes, and a StateFlow skips any
     * value equal to the previous one, so such a write logs nothing.
     */
    override fun observeSearchCriteria(): Flow<SearchCriteria> {
        return searchCriteriaState
            .onStart {
                Logger2.info("Observing ActualSearchContextProvider")
            }
            .onEach {
                Logger2.info("ActualSearchContextProvider: New Search Criteria")
            }
    }

    override fun setRadiusInMiles(radiusInMiles: Int) {
        searchCriteriaState.update {
            it.copy(placeDetails = it.placeDetails.copy(radiusInMiles = radiusInMiles))
        }
    }

    override fun getFilterCriteria(): FilterCriteria {
        return filterCriteriaState.value
    }

    override fun setPromoCode(code: String) {
        searchCriteriaState.update {
            it.copy(hotelCode = code)
        }
    }
}
