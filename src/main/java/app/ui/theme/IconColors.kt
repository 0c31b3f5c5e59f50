package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours icons draw in: [tint] for the usual ones, [secondary] for quieter ones, [accent] for
 * emphasised ones such as a loading spinner.
 */
data class IconColors(
    val tint: Color,
    val secondary: Color,
    val accent: Color,
)
