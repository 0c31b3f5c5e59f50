package dialogs

import androidx.compose.runtime.Composable
import chi.feature.base.ui.ChoiceStackedDialog

/**
 * The dialog a confirmed booking offers when it can be either modified or cancelled: the title and
 * message, then the modify, cancel and close buttons stacked in that order. Each slot may emit
 * nothing, so a missing button leaves no gap.
 */
@Composable
fun ModifyOrCancelDialog(
    title: @Composable () -> Unit,
    message: @Composable () -> Unit,
    modifyButton: @Composable () -> Unit,
    cancelButton: @Composable () -> Unit,
    closeButton: @Composable () -> Unit,
    onDismissRequest: () -> Unit = {},
) {
    ChoiceStackedDialog(
        title = title,
        message = message,
        confirmButton = {
            modifyButton()
            cancelButton()
        },
        dismissButton = { closeButton() },
        onDismissRequest = onDismissRequest,
    )
}
