package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * ShadowColors defines the shadow colors.
 *
 * ShadowColors defines a single public field, shadow.
 */
internal object ShadowColors {
  private val petrol = Color(color = 0xFF004D6D)
  private val orange = Color(color = 0xFFF58220)

  /**
   * The getter reads petrol each time, so editing petrol changes shadow.
   */
  val shadow: Color
    get() = petrol
}
