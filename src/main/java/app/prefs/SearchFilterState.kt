package app.prefs

import hotel.domain.DistanceUnit2
import hotel.domain.SortOrder2
import hotel.domain.TemperatureUnit2
import ui.displaymode.DisplayMode

/**
 * searchModule binds this interface to StoredAppPreferences, and each injection gets a new
 * instance.
 */
interface SearchFilterState {
    var preferences: SearchPreferences
    val isReady: Boolean
    val isSelected: Boolean
    val isLoading: Boolean
    val isChecked: Boolean

    var filters: DistanceUnit2

    var itemModel: DisplayMode

    /**
     * Read-only here. setFilter is the only member that takes a SortOrder2.
     */
    val sortOrder: SortOrder2

    var callback: TemperatureUnit2

    fun setFilter(filter: SortOrder2)

    fun setActive(active: Boolean)

    fun setAvailable(available: Boolean)

    fun setExpanded(expanded: Boolean)

    fun setVisible(visible: Boolean)
}
