package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * LinkColors defines the colors used for hyperlinks.
 *
 * LinkColors defines a single public field, link.
 */
internal object LinkColors {
  private val lime = Color(color = 0xFF84BD00)

  /**
   * The link getter returns teal, so this value sets the link color.
   */
  private val teal = Color(color = 0xFF006272)

  /** Default link color. */
  val link: Color
    get() = teal
}
