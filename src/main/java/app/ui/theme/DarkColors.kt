/*
 * Keeps four private colors and gives callers in this module only black, through the dark getter.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Dark colors. */
internal object DarkColors {
  private val black = Color(color = 0xFF000000)

  private val gray = Color(color = 0xFF808080)

  private val red = Color(color = 0xFFE62528)

  private val white = Color(color = 0xFFFFFFFF)

  /** Primary dark color. */
  val dark: Color
    get() = black
}
