package chi.mobile.design

import androidx.compose.ui.graphics.Color

/**
 * Icon and text tint only. Background and border are set elsewhere.
 */
data class ChoiceAlertColors (
    val iconColor: Color,
    val textColor: Color
) {
    /** The text tint under the name the alert reads it by. */
    val contentColor: Color get() = textColor
}
