/*
 * Provides three composable content lambdas for the search results menu bar, each delegating to a
 * private function that shows one text resolved through plainStringResource and displayText. The
 * badge lambdas run with a BoxScope receiver and the button lambda with a RowScope; each passes
 * its receiver on, but the private functions never read it.
 */
package chi.mobile.feature.search.results.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayText
import chi.mobile.feature.search.results.SearchResultsColors
import app.keys.PropertyKeys
import resources.plainStringResource

/** Shared content lambdas used by the search results menu bar. */
internal object SearchResultsMenuBarComposables {
  /**
   * Held as object vals, so every read returns the same lambda instance.
   */
  internal val lambdaBadge: @Composable BoxScope.() -> Unit = { badgedBoxContent(badge = this) }
  internal val lambdaBadgeAlt: @Composable BoxScope.() -> Unit = { badgedBoxContentAlt(badge = this) }
  internal val lambdaDestructiveButton: @Composable RowScope.() -> Unit = {
    destructiveButtonContent(destructiveButton = this)
  }

  @Composable
  private fun badgedBoxContent(badge: BoxScope) {
    displayText(plainStringResource(SearchResultsColors.surfaceColor))
  }

  @Composable
  private fun badgedBoxContentAlt(badge: BoxScope) {
    displayText(plainStringResource(SearchResultsColors.onSurfaceColor))
  }

  @Composable
  private fun destructiveButtonContent(destructiveButton: RowScope) {
    displayText(plainStringResource(PropertyKeys.keyGamma))
  }
}
