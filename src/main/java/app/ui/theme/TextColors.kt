package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours text draws in: [primary] on the main background, [secondary] for quieter text,
 * [highlight] for links and emphasis, [disabled] for inactive text, [icon] for the glyphs set in
 * a line of text.
 */
data class TextColors(
    val primary: Color,
    val secondary: Color,
    val highlight: Color,
    val disabled: Color,
    val icon: Color,
)
