/*
 * Keeps six private colors and exposes charcoal as the neutral color through the neutral getter;
 * no other member is visible outside the object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Neutral colors. */
internal object NeutralColors {
  private val darkGray = Color(color = 0xFF3B3D40)

  private val charcoal = Color(color = 0xFF252728)

  private val gray = Color(color = 0xFF767472)

  private val lightGray = Color(color = 0xFFACACA8)

  private val paleGray = Color(color = 0xFFE0E0E0)

  private val white = Color(color = 0xFFFFFFFF)

  /** Primary neutral color. */
  val neutral: Color
    get() = charcoal
}
