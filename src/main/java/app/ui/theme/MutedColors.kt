/*
 * Keeps three private colors and exposes purple as the muted color through the muted getter.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Muted colors. */
internal object MutedColors {
  private val paleBlue = Color(color = 0xFFB9C7D4)

  private val purple = Color(color = 0xFF4B2884)

  private val amber = Color(color = 0xFFF1B434)

  /** Primary muted color. */
  val muted: Color
    get() = purple
}
