/*
 * Parses font style and weight strings into Compose values, with Normal as the default for
 * anything unrecognised.
 */
package app.platform

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

internal fun parseFontStyle(fontStyle: String): FontStyle = when(fontStyle.lowercase()) {
    "italic" -> FontStyle.Italic
    else     -> FontStyle.Normal
}

/**
 * Weights are bucketed by hundreds, so "650" gives SemiBold. Non-numeric text, negatives and
 * values above 999 all give Normal.
 */
internal fun parseFontWeight(fontWeight: String): FontWeight = try {
    when(fontWeight.toInt()) {
        in 0..199   -> FontWeight.Thin
        in 200..299 -> FontWeight.ExtraLight
        in 300..399 -> FontWeight.Light
        in 400..499 -> FontWeight.Normal
        in 500..599 -> FontWeight.Medium
        in 600..699 -> FontWeight.SemiBold
        in 700..799 -> FontWeight.Bold
        in 800..899 -> FontWeight.ExtraBold
        in 900..999 -> FontWeight.Black
        else         -> FontWeight.Normal
    }
}
catch(e: Exception) { FontWeight.Normal }
