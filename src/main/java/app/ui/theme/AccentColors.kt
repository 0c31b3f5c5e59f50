/*
 * Keeps ten private colors and exposes only one of them, black, as the primary accent through the
 * accent getter; no other color in the object can be read from outside it.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Accent colors. */
internal object AccentColors {
  private val black = Color(color = 0xFF000000)

  private val darkGray = Color(color = 0xFF525252)

  private val silverGray = Color(color = 0xFFB7BDBD)

  private val paleRose = Color(color = 0xFFD6D0D0)

  private val mauveGray = Color(color = 0xFFA29A9D)

  private val plum = Color(color = 0xFF554853)

  private val slate = Color(color = 0xFF616370)

  private val taupe = Color(color = 0xFF928B7D)

  private val ivory = Color(color = 0xFFD9D9CD)

  private val white = Color(color = 0xFFFFFFFF)

  /** Primary accent color. */
  val accent: Color
    get() = black
}
