/*
 * Keeps composable lambdas as mutable properties of a singleton, so every caller shares one
 * instance of each: a test-tagged title, a slot that draws nothing, and a label for a button
 * inside a row.
 */
package chi.mobile.feature.search.filter.main.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import chi.mobile.feature.search.results.SearchResultsColors
import resources.plainStringResource
import app.ui.text2.displayText

object SearchFiltersComposableSingletons {
    /**
     * The test tag lets UI tests find this title.
     */
    var filterResultsTitle: @Composable () -> Unit = {
        displayText(
            text = plainStringResource(SearchResultsColors.headerColor),
            modifier = Modifier.testTag("FilterResultsTitle")
        )
    }
    var emptyContent: @Composable () -> Unit = {}

    /**
     * Declared with a RowScope receiver, so it can only be invoked inside a Row.
     */
    var destructiveButton: @Composable RowScope.() -> Unit =
        @Composable {
            displayText(
                text = plainStringResource(SearchResultsColors.selectedColor),
            )
        }

}
