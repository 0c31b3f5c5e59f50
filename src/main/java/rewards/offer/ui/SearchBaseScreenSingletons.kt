/*
 * Holds one shared composable lambda that draws nothing, passed as empty scaffold actions.
 */
package rewards.offer.ui

import androidx.compose.runtime.Composable

object SearchBaseScreenSingletons {
  val emptyNavigation: @Composable () -> Unit =
    {
      SearchBaseContent()
    }

  @Composable
  private fun SearchBaseContent() {

  }
}
