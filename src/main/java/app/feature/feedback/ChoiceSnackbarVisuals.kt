/*
 * Delegates every SnackbarVisuals member to the wrapped visuals, adding a DisplayText message and
 * a MessageIcon.
 */
package app.feature.feedback

import androidx.compose.material3.SnackbarVisuals
import ui.displaytext.DisplayText

internal data class FeedbackSnackbarVisuals(
    private val snackbarVisuals: SnackbarVisuals,
    val messageAsDisplayText: DisplayText,
    val icon: MessageIcon,
) : SnackbarVisuals by snackbarVisuals
