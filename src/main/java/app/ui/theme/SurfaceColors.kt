/*
 * Keeps eleven private colors and exposes olive as the surface color through the surface getter;
 * the other ten stay inside the object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Surface colors. */
internal object SurfaceColors {
  private val deepTeal = Color(color = 0xFF114457)

  private val gray = Color(color = 0xFF50565B)

  private val blush = Color(color = 0xFFF4C2BD)

  private val sage = Color(color = 0xFFA6B6A7)

  private val teal = Color(color = 0xFF559EAA)

  private val lightKhaki = Color(color = 0xFFCCCCC0)

  private val slate = Color(color = 0xFF5F6E78)

  private val taupe = Color(color = 0xFFB5A698)

  private val white = Color(color = 0xFFFFFFFF)

  private val copper = Color(color = 0xFFB06A19)

  /**
   * The surface getter returns this value, so editing it recolors every caller of surface.
   */
  private val olive = Color(color = 0xFF85724C)

  /** Primary surface color. */
  val surface: Color
    get() = olive
}
