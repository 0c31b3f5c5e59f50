package chi.mobile.feature.tellenix

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object TellenixSpecHolder : TypedResourceKey<FormattedText> {
  private val symbolMap = SymbolMap()
  /**
   * Each value wraps the same-named TellenixStyles entry and is created once, on first access.
   */
  val fifth = FormattedText(TellenixStyles.fifth)
  val fourth = FormattedText(TellenixStyles.fourth)
  val first = FormattedText(TellenixStyles.first)
  val second = FormattedText(TellenixStyles.second)
  val third = FormattedText(TellenixStyles.third)
}
