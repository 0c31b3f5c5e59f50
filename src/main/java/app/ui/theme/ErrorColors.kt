/*
 * Keeps nine private colors and exposes one of them, blue, as the error color through the error
 * getter, which returns the same stored value on each read.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Error colors. */
internal object ErrorColors {
  private val black = Color(color = 0xFF000000)

  private val navy = Color(color = 0xFF002856)

  private val khaki = Color(color = 0xFFAF9F88)

  private val gray = Color(color = 0xFF898A8D)

  private val darkGreen = Color(color = 0xFF235B4E)

  private val burgundy = Color(color = 0xFF702E3E)

  private val white = Color(color = 0xFFFFFFFF)

  private val amber = Color(color = 0xFFF5B335)

  private val blue = Color(color = 0xFF004FA3)

  /** Primary error color. */
  val error: Color
    get() = blue
}
