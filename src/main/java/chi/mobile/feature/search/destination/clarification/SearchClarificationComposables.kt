package chi.mobile.feature.search.destination.clarification

import androidx.compose.foundation.layout.p3_2
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens

/**
 * Composable lambdas used by the search clarification screen.
 */
object SearchClarificationComposables {
  /** Leading search icon for a choice list item. */
  val choiceItemLambda1: @Composable p3_2.() -> Unit = {
    ChoiceListItemDefaults.LeadingIcon(ThemeTokens.searchIcon())
  }
  /** Clear icon for a choice list item. */
  val choiceItemLambda2: @Composable p3_2.() -> Unit = {
    ChoiceListItemDefaults.TrailingIcon2(ThemeTokens.clearIcon())
  }
  /** Empty composable content. */
  val placeholderLambda: @Composable () -> Unit = {}
}
