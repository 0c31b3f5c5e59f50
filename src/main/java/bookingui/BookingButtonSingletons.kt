/*
 * Keeps the composable pieces of a booking alert as fixed values on one object, so each lambda is
 * built once and the same instance is passed on every call. The wrapper lambda combines the icon
 * and message lambdas into a ChoiceAlert.
 */
package bookingui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import icons.ErrorIcon
import nc.IconResourceIds
import ui.displaytext.DisplayText

object BookingButtonSingletons {

    val buttonLambda: @Composable () -> Unit = {
        displayStringResource(IconResourceIds.bookingButtonLabel())
    }

    /**
     * Renders ErrorIcon and fills the alert's icon slot below.
     */
    val dividerLambda: @Composable () -> Unit = { ErrorIcon() }

    val textButtonLambda: @Composable () -> Unit = {
        displayTextSource(DisplayText.factory.fromResource(IconResourceIds.bookingAlertMessage()))
    }

    /**
     * The BoxScope argument is ignored; the alert is padded with the design system's default
     * content padding.
     */
    val buttonWithModifierLambda: @Composable (BoxScope) -> Unit = {
        ChoiceAlert(
            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
            icon = dividerLambda,
            content = textButtonLambda
        )
    }

}
