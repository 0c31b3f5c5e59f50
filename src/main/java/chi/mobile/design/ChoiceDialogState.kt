/*
 * Bundles the composable slots for a dialog's title, message and buttons; the dismiss button may
 * be left null.
 */
package chi.mobile.design

import androidx.compose.runtime.Composable

public data class ChoiceDialogState(
    val title: @Composable () -> Unit,
    val message: @Composable () -> Unit,
    val confirmButton: @Composable () -> Unit,
    val dismissButton: @Composable (() -> Unit)? = null,
)
