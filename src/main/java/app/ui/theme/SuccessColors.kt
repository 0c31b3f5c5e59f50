/*
 * Keeps nine private colors and exposes only blue, as the success color, through the success
 * getter.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Success colors. */
internal object SuccessColors {
  private val black = Color(color = 0xFF000000)

  /**
   * This is the value the success getter returns, so changing it changes every use of success.
   */
  private val blue = Color(color = 0xFF0032A0)

  private val gold = Color(color = 0xFFE8AD00)

  private val lightBlue = Color(color = 0xFFD1D8EF)

  private val lightGray = Color(color = 0xFFCCCCCC)

  private val gray = Color(color = 0xFF7F7F7F)

  private val mediumBlue = Color(color = 0xFF516FB4)

  private val white = Color(color = 0xFFFFFFFF)

  private val yellow = Color(color = 0xFFFFCB00)

  /** Primary success color. */
  val success: Color
    get() = blue
}
