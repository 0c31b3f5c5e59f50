/*
 * Keeps one stored composable lambda for button content in a row scope. It renders a single string
 * resource as text and is the same instance on every recomposition.
 */
package chi.mobile.feature.search.results.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.feature.search.results.SearchResultsColors
import resources.plainStringResource
import app.ui.text2.displayText

internal object ComposableSingletonsConnectionError {
    val buttonContent: @Composable RowScope.() -> Unit =
        {
            displayText(
                plainStringResource(SearchResultsColors.disabledColor)
            )
        }
}
