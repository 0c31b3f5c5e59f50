package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources.MR
import app.ui.text2.displayText
import resources.plainStringResource

/**
 * Held as a val in an object, so every caller reuses one lambda instance.
 */
object HotelSearchPreferenceComposables {
    // Content of the secondary choice button on the hotel search preferences screen
    val hotelSearchPreferencesLambda: @Composable RowScope.() -> Unit =
        {
            displayText(plainStringResource(MR.strings.hotel_search_preferences_option))
        }
}
