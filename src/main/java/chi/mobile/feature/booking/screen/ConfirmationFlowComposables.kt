/*
 * Provides previewLambda, a composable taking a Voyager Navigator that renders the current screen
 * of the navigator in scope through CurrentScreen.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

internal object ConfirmationFlowComposables {

    @Composable
    private fun renderFlowContent(navigator: Navigator) {
        CurrentScreen()
    }

    val previewLambda: @Composable (Navigator) -> Unit = { navigator ->
        renderFlowContent(navigator)
    }

}
