package chi.mobile.feature.reservation.details.past.screen

import androidx.compose.foundation.layout.p3_2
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

    val choiceTertiaryButtonLambda: @Composable p3_2.() -> Unit = {
        ChoiceTertiaryButtonContent()
    }

    @Composable
    private fun p3_2.ChoiceTertiaryButtonContent() {
        displayStringResource(StayRoomSpecs.addressSpec)
    }
}
