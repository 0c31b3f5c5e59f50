/*
 * Contract for the app preferences model: two values the screen edits, plus save to persist them.
 */
package chi.mobile.feature.settings.app.base

import cafe.adriel.voyager.core.model.ScreenModel
import hotel.domain.DistanceUnit2
import hotel.domain.TemperatureUnit2

interface AppPreferencesScreenModel : ScreenModel {
    var state: DistanceUnit2
    var options: TemperatureUnit2

    fun save()
}
