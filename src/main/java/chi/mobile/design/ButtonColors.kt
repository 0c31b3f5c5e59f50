/*
 * Groups a button's container, content and ripple colors, with separate container and content
 * colors for the disabled state.
 */
package chi.mobile.design

import androidx.compose.ui.graphics.Color

data class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val rippleColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color
)
