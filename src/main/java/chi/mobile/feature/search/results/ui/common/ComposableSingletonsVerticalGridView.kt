/*
 * Keeps two stored composable lambdas so that each recomposition reuses the same instances. The
 * first is a plain label showing one string resource, and the second is row-scoped button content.
 */
package chi.mobile.feature.search.results.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.search.results.SearchResultsColors
import resources.painterResource
import resources.plainStringResource
import app.ui.text2.displayText

internal object ComposableSingletonsVerticalGridView {
    val labelContent: @Composable () -> Unit = { displayText(plainStringResource(SearchResultsColors.footerColor2)) }

    /**
     * The icon is emitted before the text, so it sits first in the row. Its null content
     * description gives the icon no label of its own.
     */
    val buttonContent: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(ThemeTokens.systemButtonIcon()),
                null
            )
            displayText(plainStringResource(SearchResultsColors.accentColor2))
        }
}
