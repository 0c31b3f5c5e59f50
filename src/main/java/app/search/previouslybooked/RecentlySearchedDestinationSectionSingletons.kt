/*
 * Holds composable lambdas for the recently-searched section as object properties, so each lambda
 * is created once and the same instance is passed on every recomposition. One shows the localized
 * recently-searched header text. The other draws the search-history icon as a row's leading icon.
 */
package app.search.previouslybooked

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import ui.displaytext.resourceText
import dev.icerock.moko.resources.compose.painterResource
import resources.UiStrings
import app.ui.text2.displayTextSource

// Shared composable content lambdas used by RecentlySearchedDestinationSection.
internal object RecentlySearchedDestinationSectionSingletons {

    val recentlySearchedItemContent: @Composable () -> Unit = {
        RecentlySearchedContent()
    }

    /**
     * Same single-instance reason as the text lambda. Callers supply the RowScope receiver.
     */
    val choiceItemContent: @Composable RowScope.() -> Unit = {
        ChoiceItemContent()
    }

    @Composable
    private fun RecentlySearchedContent() {
        displayTextSource(resourceText(UiStrings.recentlySearched))
    }

    @Composable
    private fun RowScope.ChoiceItemContent() {
        // A null contentDescription marks the icon as decorative for accessibility.
        ChoiceListItemDefaults.LeadingIcon(
            painter = painterResource(ThemeTokens.searchHistoryIcon()), contentDescription = null,
        )
    }
}
