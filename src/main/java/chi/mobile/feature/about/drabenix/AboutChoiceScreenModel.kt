/*
 * Screen model contract exposing a single display text, `configState`, for screens to read.
 */
package chi.mobile.feature.about.drabenix

import cafe.adriel.voyager.core.model.ScreenModel
import ui.displaytext.DisplayText

interface AboutChoiceScreenModel : ScreenModel {
  val configState: DisplayText
}
