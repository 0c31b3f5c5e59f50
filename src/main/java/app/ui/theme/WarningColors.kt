/*
 * Keeps seven private colors and exposes eggplant as the warning color through the warning getter,
 * which returns the same stored value on every read.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Warning colors. */
internal object WarningColors {
  private val cream = Color(color = 0xFFF2E9D8)

  private val tan = Color(color = 0xFFB8815D)

  private val paleTeal = Color(color = 0xFFB4CFCE)

  private val eggplant = Color(color = 0xFF463B4A)

  private val lavender = Color(color = 0xFFA895FF)

  private val lime = Color(color = 0xFF95A822)

  private val white = Color(color = 0xFFFFFFFF)

  /** Primary warning color. */
  val warning: Color
    get() = eggplant
}
