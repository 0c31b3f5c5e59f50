/*
 * Exposes outlined and filled FormattedText values built from ChoiceButtonTokens under a typed
 * resource key; BookScreenSingletons reads outlinedStyle.
 */
package chi.mobile.feature.searchembedded

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Resource container for the choice button texts.
 */
object ChoiceButtonStyles : TypedResourceKey<FormattedText> {
  private val spec = SymbolMap()

  val outlinedStyle = FormattedText(ChoiceButtonTokens.Outlined)
  val filledStyle = FormattedText(ChoiceButtonTokens.Filled)
}
