package chi.mobile.feature.profile.galtero

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

object GalteRoTextStyles : e_2<h_2> {

  private val details = g_2()

  /**
   * Each style wraps the BookScreenAction member of the same name, so rename both together.
   */
  val primaryText = h_2(BookScreenAction.primaryText)
  val secondaryText = h_2(BookScreenAction.secondaryText)
  val accentText = h_2(BookScreenAction.accentText)
  val headline = h_2(BookScreenAction.headline)
  val caption = h_2(BookScreenAction.caption)
  val subtitle = h_2(BookScreenAction.subtitle)
}
