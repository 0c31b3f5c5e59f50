package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The colours icons draw in: [tint] for the usual ones, [secondary] for quieter ones. */
data class IconColors(
    val tint: Color,
    val secondary: Color,
)
