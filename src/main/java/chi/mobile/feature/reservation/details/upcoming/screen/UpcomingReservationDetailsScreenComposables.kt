package chi.mobile.feature.reservation.details.upcoming.screen

import androidx.compose.foundation.layout.p3_2
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource

internal object UpcomingReservationDetailsScreenComposables {
    val choiceTertiaryButtonLambda: @Composable p3_2.() -> Unit = {
        ChoiceTertiaryButtonContent()
    }

    @Composable
    private fun p3_2.ChoiceTertiaryButtonContent() {
        displayStringResource(PropertyKeys.choiceButtonLabel)
    }
}
