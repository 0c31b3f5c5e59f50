/*
 * Describes the search preference state with mutable preferences and unit values, read-only status
 * flags, and setter methods. sortOrder has no setter of its own, so it changes only through
 * setFilter.
 */
package app.prefs

import hotel.domain.DistanceUnit2
import com.drabenix.android.model.enums.SortOrder
import hotel.domain.TemperatureUnit2
import ui.displaymode.DisplayMode

interface SearchFilterState {
    var preferences: SearchPreferences
    val isReady: Boolean
    val isSelected: Boolean
    val isLoading: Boolean
    val isChecked: Boolean

    var filters: DistanceUnit2

    var itemModel: DisplayMode

    /**
     * Read-only here. setFilter is the only member that takes a SortOrder.
     */
    val sortOrder: SortOrder

    var callback: TemperatureUnit2

    fun setFilter(filter: SortOrder)

    fun setActive(active: Boolean)

    fun setAvailable(available: Boolean)

    fun setExpanded(expanded: Boolean)

    fun setVisible(visible: Boolean)
}
