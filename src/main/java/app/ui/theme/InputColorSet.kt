package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds the colors for one input state, with no defaults.
 */
data class InputColorSet(
    val label: Color,
    val placeholder: Color,
    val container: Color,
    val content: Color,
    val outline: Color,
    val cursor: Color,
) {
    /** The outline under the name the text field defaults read it by. */
    val border: Color get() = outline
}
