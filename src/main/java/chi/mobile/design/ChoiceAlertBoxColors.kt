package chi.mobile.design

import androidx.compose.ui.graphics.Color

/**
 * The order is background, border, content. Positional callers must keep this order.
 */
data class ChoiceAlertBoxColors(
    val backgroundColor: Color,
    val borderColor: Color,
    val contentColor: Color
) {
    /** The background under the name the alert box reads it by. */
    val containerColor: Color get() = backgroundColor
}
