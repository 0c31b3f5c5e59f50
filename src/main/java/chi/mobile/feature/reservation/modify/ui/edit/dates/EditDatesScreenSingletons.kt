package chi.mobile.feature.reservation.modify.ui.edit.dates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import choice.scaffold.ChoiceBasicScaffoldDefaults
import strings.ReservationStrings
import app.ui.text2.Text

/**
 * Held as object properties so every caller shares one lambda instance instead of creating a new
 * one each time.
 */
internal object EditDatesScreenSingletons {
    // Back icon that asks for confirmation before leaving the screen
    val contentLambda: @Composable () -> Unit = {
        ChoiceBasicScaffoldDefaults.BackNavigationIconWithDefaultConfirmation()
    }

    // Label of the tertiary save button
    val choiceButtonLambda: @Composable RowScope.() -> Unit = {
        Text(ReservationStrings.save)
    }
}
