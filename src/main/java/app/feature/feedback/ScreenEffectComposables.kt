/*
 * Renders one snackbar per SnackbarData as a ChoiceSnackbar. The snackbar shows a dismiss action,
 * the resolved DisplayText message and a leading icon. The icon is picked from the visuals'
 * MessageIcon; other values show none.
 */
package app.feature.feedback

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import chi.mobile.design.ChoiceSnackbarDefaults
import chi.mobile.design.ChoiceSnackbar
import icons.ErrorIcon
import icons.InformationIcon
import icons.PromoIcon
import icons.SuccessIcon
import icons.WarningIcon
import vu.resolve

object ScreenEffectComposables {

    /**
     * Its type matches the snackbar slot of the Material3 SnackbarHost.
     */
    val handlerContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        ScreenEffectContent(snackbarData)
    }

    @Composable
    private fun ScreenEffectContent(snackbarData: SnackbarData) {
        // The dismiss action is passed for every snackbar, with no check of
        // visuals.withDismissAction.
        ChoiceSnackbar(
            dismissAction = { ActionsContent(snackbarData) },
            content = { SnackbarContent(snackbarData) }
        )
    }

    @Composable
    private fun ActionsContent(snackbarData: SnackbarData) {
        // Keyed on snackbarData, this keeps one dismiss lambda across recompositions and makes a
        // new one only when a different snackbar arrives.
        val onDismiss = remember(snackbarData) {
            { snackbarData.dismiss() }
        }
        ChoiceSnackbarDefaults.DismissAction(onDismiss)
    }

    @Composable
    private fun SnackbarContent(snackbarData: SnackbarData) {
        ChoiceSnackbarDefaults.LeadingContent(
            message = snackbarData.visuals.messageAsDisplayText.resolve(),
            icon = { IconContent(snackbarData) }
        )
    }

    @Composable
    private fun IconContent(snackbarData: SnackbarData) {
        when (snackbarData.visuals.icon) {
            MessageIcon.Error -> ErrorIcon()
            MessageIcon.Promo -> PromoIcon()
            MessageIcon.Success -> SuccessIcon()
            MessageIcon.Warning -> WarningIcon()
            MessageIcon.Informational -> InformationIcon()
            else -> {} // No icon for other values
        }
    }
}
