/*
 * Holds twelve public swatch colors and five three-color lists built from them when the object is
 * first used; each list begins with its own named color.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** SwatchColors provides single swatch colors and three-color swatch lists. */
internal object SwatchColors {
  val bronze = Color(color = 0xFFCD7F32)
  val gold = Color(color = 0xFFD5A848)
  val platinum = Color(color = 0xFFE5E4E2)
  val paleBlue = Color(color = 0xFFB8D8E7)
  val silver = Color(color = 0xFFB2BDC3)
  val ghostWhite = Color(color = 0xFFF5F7FB)
  val paleGray = Color(color = 0xFFEDF2F3)
  val lightBlue = Color(color = 0xFFCADCED)
  val steelBlue = Color(color = 0xFF316797)
  val navy = Color(color = 0xFF264766)
  val darkNavy = Color(color = 0xFF142130)
  val green = Color(color = 0xFF00A050)

  /**
   * These lists are declared after the colors they list, so each one holds colors that are already
   * set, and each keeps exactly three entries in the order given.
   */
  val bronzeColors: List<Color> = listOf(bronze, ghostWhite, lightBlue)
  val goldColors: List<Color> = listOf(gold, ghostWhite, lightBlue)
  val platinumColors: List<Color> = listOf(platinum, ghostWhite, lightBlue)
  val paleBlueColors: List<Color> = listOf(paleBlue, ghostWhite, lightBlue)
  /**
   * Here white is the package-level white from ColorTokens.kt, since this object has none of its
   * own, and the third entry is a literal not named anywhere else.
   */
  val silverColors: List<Color> =
    listOf(
      silver,
      white,
      Color(color = 0xFF9EA6AB),
    )
}
