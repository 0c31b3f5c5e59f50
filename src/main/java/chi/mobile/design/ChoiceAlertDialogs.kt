/*
 * Wraps the Material 3 AlertDialog in two ways: one builds the dialog from a ChoiceDialogState's
 * title, message and buttons, and the other passes every slot, shape, color and window property
 * through unchanged. Neither one keeps state of its own. Dismissal is reported only through
 * onDismissRequest, so the caller decides when the dialog stops being shown.
 */
package chi.mobile.design

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties

@Composable
fun ChoiceAlertContent(
    state: ChoiceDialogState,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // Only the state's slots are passed, so shape, colors and window properties fall back to
    // AlertDialog's own defaults, and the icon is always left out.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = state.confirmButton,
        modifier = modifier,
        dismissButton = state.dismissButton,
        icon = null,
        title = state.title,
        text = state.message,
    )
}

@Composable
fun ChoiceAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    dismissButton: @Composable (() -> Unit)? = null,
    shape: Shape = ChoiceAlertDialogDefaults.shape,
    containerColor: Color = ChoiceAlertDialogDefaults.containerColor,
    iconContentColor: Color = ChoiceAlertDialogDefaults.iconContentColor,
    titleContentColor: Color = ChoiceAlertDialogDefaults.titleContentColor,
    textContentColor: Color = ChoiceAlertDialogDefaults.textContentColor,
    properties: DialogProperties = DialogProperties(),
) {
    // Omitted arguments take their values from ChoiceAlertDialogDefaults rather than from
    // AlertDialog's own defaults.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = shape,
        containerColor = containerColor,
        iconContentColor = iconContentColor,
        titleContentColor = titleContentColor,
        textContentColor = textContentColor,
        properties = properties,
    )
}
