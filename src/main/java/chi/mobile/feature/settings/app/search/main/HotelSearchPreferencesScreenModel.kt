/*
 * The contract the settings UI uses: it observes state and calls the toggle, clear and save
 * actions. In the implementation shown, toggles and clearAll change only the selection being
 * edited until saveFilters persists it.
 */
package chi.mobile.feature.settings.app.search.main

import cafe.adriel.voyager.core.model.ScreenModel
import filter.model.FilterModel
import kotlinx.coroutines.flow.StateFlow

public interface HotelSearchPreferencesScreenModel : ScreenModel {
    public val state: StateFlow<HotelSearchPreferencesScreenState>

    public fun saveFilters()

    public fun clearAll()

    public fun toggleAmenity(
        amenityCode: String,
        selected: Boolean,
    )

    public fun toggleBrand(
        filterModel: FilterModel,
        selected: Boolean,
    )
}
