/*
 * Shows a modal white progress spinner with an optional white caption below it. Two wrappers
 * convert either a LoadingState resource message or a plain string into DisplayText. Both wrappers
 * end in LoadingDialogWithText.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import ui.displaytext.DisplayText
import app.ui.text2.Text

@Composable
fun LoadingDialogForState(
    state: LoadingState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    // Nothing is composed while not loading, so the dialog disappears as soon as isLoading turns
    // false.
    if (state.isLoading) {
        // The message is read as a resource id; a null message shows the spinner with no caption.
        val text = state.message?.let { DisplayText.fromResource(it) }
        LoadingDialogWithText(
            text = text,
            modifier = modifier,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun LoadingDialogWithMessage(
    message: String?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    // A null string likewise leaves only the spinner.
    val text = message?.let { DisplayText.fromString(it) }
    LoadingDialogWithText(
        text = text,
        modifier = modifier,
        onDismiss = onDismiss,
    )
}

@Composable
fun LoadingDialogWithText(
    text: DisplayText?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    // A back press or outside tap only calls onDismiss. The dialog stays until the caller removes
    // it, so the default empty callback keeps it open.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The caller's modifier applies to this column, not to the dialog window.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                color = Color.White,
            )
            if (text != null) {
                Text(
                    text = text,
                    color = Color.White,
                )
            }
        }
    }
}
