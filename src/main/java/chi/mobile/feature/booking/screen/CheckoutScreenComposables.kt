/*
 * Builds the checkout screen's snackbar content. checkoutLambda wraps each SnackbarData in a
 * ChoiceSnackbar whose leading content shows the message next to the success icon, nesting from
 * scaffold to inner content to icon.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceSnackbarDefaults
import chi.mobile.design.ChoiceSnackbar
import icons.SuccessIcon

internal object CheckoutScreenComposables {

    @Composable
    private fun renderContent() {
        SuccessIcon()
    }

    private val contentLambda: @Composable () -> Unit = {
        renderContent()
    }

    @Composable
    private fun renderInnerContent(snackbarData: SnackbarData) {
        // Only visuals.message is passed on; the icon slot reuses the single stored contentLambda.
        ChoiceSnackbarDefaults.LeadingContent(
            snackbarData.visuals.message,
            icon = contentLambda
        )
    }

    @Composable
    private fun renderScaffold(snackbarData: SnackbarData) {
        ChoiceSnackbar(
            content = { renderInnerContent(snackbarData) }
        )
    }

    val checkoutLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        renderScaffold(snackbarData)
    }

}
