/*
 * Holds per-user settings in preferences inherited from AbstractPreferences. Stored flags and a
 * booking counter sit alongside units read from SearchFilterState. Each unit read fetches
 * SearchFilterState from Koin and maps its hotel.domain enum onto the model enum.
 */
package com.drabenix.android.prefs

import android.content.Context
import com.drabenix.android.model.enums.DistanceUnit
import com.drabenix.android.model.enums.TemperatureUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.prefs.SearchFilterState
import hotel.domain.DistanceUnit2
import hotel.domain.TemperatureUnit2

class UserPreferences(context: Context) : AbstractPreferences(context), KoinComponent, SettingsMarker {

    val temperatureUnit: TemperatureUnit
        get() {
            val state = get<SearchFilterState>()
            // The when is exhaustive over TemperatureUnit2, so adding a constant there requires a
            // branch here before the code compiles.
            return when (state.callback) {
                TemperatureUnit2.CELSIUS -> TemperatureUnit.CELSIUS
                TemperatureUnit2.FAHRENHEIT -> TemperatureUnit.FAHRENHEIT
            }
        }

    fun setShowOnboarding(show: Boolean) {
        putBoolean("PREF_SHOW_ONBOARDING_NEW_USER", show)
    }

    val successfulBookingCount: Int
        get() = getInt("SUCCESSFUL_BOOKING", 0)

    fun incrementSuccessfulBookingCount() {
        // Reads the current count and writes count plus one, e.g. 2 becomes 3. With nothing
        // stored, the first call writes 1.
        val count = successfulBookingCount

        putInt("SUCCESSFUL_BOOKING", count + 1)
    }

    val distanceUnit: DistanceUnit
        get() {
            val state = get<SearchFilterState>()
            // Maps DistanceUnit2 from state.filters one-to-one onto DistanceUnit, and a new
            // constant needs a new branch.
            return when (state.filters) {
                DistanceUnit2.KM -> DistanceUnit.KM
                DistanceUnit2.MILES -> DistanceUnit.MILES
            }
        }

    val isFirstRun: Boolean
        get() = getBoolean("1RUN", true)

    companion object {
        private const val KEY_SHOW_HINT_IMAGE_SWIPE = "SHOW_HINT_IMAGE_SWIPE"

        @JvmStatic
        fun setShowHintImageSwipe(context: Context, show: Boolean) {
            // Creates a throwaway UserPreferences only to write this one flag.
            UserPreferences(context).putBoolean(KEY_SHOW_HINT_IMAGE_SWIPE, show)
        }
    }

    fun setFirstRun(isFirstRun: Boolean) {
        putBoolean("1RUN", isFirstRun)
    }
}
