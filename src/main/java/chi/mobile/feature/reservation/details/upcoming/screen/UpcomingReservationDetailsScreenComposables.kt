/*
 * Supplies a RowScope composable lambda for a tertiary choice button's content, showing the string
 * resource keyed by PropertyKeys.choiceButtonLabel. As a val, it is one shared lambda instance.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource

internal object UpcomingReservationDetailsScreenComposables {
    val choiceTertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        ChoiceTertiaryButtonContent()
    }

    @Composable
    private fun RowScope.ChoiceTertiaryButtonContent() {
        displayStringResource(PropertyKeys.choiceButtonLabel)
    }
}
