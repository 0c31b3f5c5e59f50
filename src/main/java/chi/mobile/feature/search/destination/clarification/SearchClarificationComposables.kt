package chi.mobile.feature.search.destination.clarification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens

/**
 * Composable lambdas used by the search clarification screen.
 */
object SearchClarificationComposables {
  /** Leading search icon for a choice list item. */
  val choiceItemLambda1: @Composable RowScope.() -> Unit = {
    ChoiceListItemDefaults.LeadingIcon(ThemeTokens.searchIcon())
  }
  /** Clear icon for a choice list item. */
  val choiceItemLambda2: @Composable RowScope.() -> Unit = {
    ChoiceListItemDefaults.TrailingIcon(ThemeTokens.clearIcon())
  }
  /** Empty composable content. */
  val placeholderLambda: @Composable () -> Unit = {}
}
