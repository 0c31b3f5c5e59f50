package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Brand colors. */
internal object BrandColors {
  val charcoal = Color(color = 0xFF53565A)

  val ochre = Color(color = 0xFFCC8A00)

  /**
   * The brand getter returns green, so editing this value changes brand.
   */
  private val green = Color(color = 0xFF006A52)

  private val stone = Color(color = 0xFFD7D2CB)

  /** Background of the sign-in promotion card. */
  val cardBackground: Color
    get() = stone

  /** The sign-in card's banner, in the brand color. */
  val bannerBackground: Color
    get() = Color(color = 0xFF8FCBB0)

  /** Primary brand color. */
  val brand: Color
    get() = green
}
