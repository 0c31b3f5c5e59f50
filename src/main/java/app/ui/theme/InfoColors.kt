/*
 * Keeps five private colors; the info getter hands out indigo, the only one visible to the rest of
 * this module.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Info colors. */
internal object InfoColors {
  private val darkBrown = Color(color = 0xFF322528)

  private val charcoal = Color(color = 0xFF53565A)

  private val darkGreen = Color(color = 0xFF005645)

  private val amber = Color(color = 0xFFF7B03D)

  private val indigo = Color(color = 0xFF4E529B)

  /** Primary info color. */
  val info: Color
    get() = indigo
}
