/*
 * Holds composable lambdas for past-stay details: one draws a success icon, and one, run in a
 * RowScope as a tertiary button's content, shows the StayRoomSpecs.addressSpec string resource. As
 * vals, they can be passed directly as slot content.
 */
package chi.mobile.feature.reservation.details.past.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import icons.SuccessIcon
import reservation.details.past.StayRoomSpecs
import app.ui.text2.displayStringResource

internal object PastStayDetailsScreenComposables {
    val pastStayDetailsLambda: @Composable () -> Unit = {
        PastStayDetailsContent()
    }

    @Composable
    private fun PastStayDetailsContent() {
        SuccessIcon()
    }

    val choiceTertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        ChoiceTertiaryButtonContent()
    }

    @Composable
    private fun RowScope.ChoiceTertiaryButtonContent() {
        displayStringResource(StayRoomSpecs.addressSpec)
    }
}
