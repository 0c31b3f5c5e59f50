package chi.mobile.feature.reservation.modify.ui.edit.dates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import scaffold.BasicScaffoldDefaults
import strings.ReservationStrings
import app.ui.text2.Text
import ui.displaytext.DisplayText

/**
 * Held as object properties so every caller shares one lambda instance instead of creating a new
 * one each time.
 */
internal object EditDatesScreenSingletons {
    // Back icon that asks for confirmation before leaving the screen
    val contentLambda: @Composable () -> Unit = {
        BasicScaffoldDefaults.BackNavigationIconWithDefaultConfirmation()
    }

    // Label of the tertiary save button
    val choiceButtonLambda: @Composable RowScope.() -> Unit = {
        Text(DisplayText.resource(ReservationStrings.save))
    }
}
