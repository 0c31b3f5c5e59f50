/*
 * Keeps the two app preference values as Compose state, seeded once from SearchFilterState when
 * the model is built, and writes them back only when save is called.
 */
package chi.mobile.feature.settings.app.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.prefs.SearchFilterState
import hotel.domain.DistanceUnit2
import hotel.domain.TemperatureUnit2

internal class ActualAppPreferencesScreenModel(
    private val appPreferences: SearchFilterState
) : AppPreferencesScreenModel {

    override var state: DistanceUnit2 by mutableStateOf(appPreferences.filters)
    override var options: TemperatureUnit2 by mutableStateOf(appPreferences.callback)

    /**
     * Until this runs, edits stay only in this model.
     */
    override fun save() {
        appPreferences.filters = state
        appPreferences.callback = options
    }

}
