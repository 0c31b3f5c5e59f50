/*
 * Contract for a holder of the current search and filter criteria, with snapshot getters, setters
 * for whole values or single fields, a reset, and an observable flow of search criteria.
 */
package app.search4

import hotel.search.FilterCriteria
import hotel.search.SearchCriteria
import kotlinx.coroutines.flow.Flow

interface SearchContextProvider {
    fun observeSearchCriteria(): Flow<SearchCriteria>
    fun setCode(code: String)
    fun getSearchCriteria(): SearchCriteria
    fun setFilterCriteria(filterCriteria: FilterCriteria)
    fun setRooms(rooms: Int)
    fun setSearchCriteria(searchCriteria: SearchCriteria)
    fun reset()
    fun setRadiusInMiles(radiusInMiles: Int)
    fun getFilterCriteria(): FilterCriteria
    fun setPromoCode(code: String)
}
