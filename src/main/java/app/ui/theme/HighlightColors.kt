package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * HighlightColors defines the colors used for content highlighting.
 *
 * It exposes a single public field, highlight.
 */
internal object HighlightColors {
  /**
   * The highlight getter returns azure, and blue stays private to this object.
   */
  private val azure = Color(color = 0xFF008CFF)

  private val blue = Color(color = 0xFF0F79BE)

  /** Primary highlight color. */
  val highlight: Color
    get() = azure
}
