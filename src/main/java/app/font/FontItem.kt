/*
 * Immutable value pairing a PostScript font name with a Compose weight and style.
 */
package app.font

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

data class FontItem(
    val fontPostscriptName: String,
    val fontWeight: FontWeight,
    val fontStyle: FontStyle,
)
