/*
 * Exposes ready-made composable content slots for the map view: two icons and the text of a
 * search-area button. Each public lambda only calls a private composable. The search-area lambda
 * takes a RowScope receiver, so it can be passed where row-based content such as a button body is
 * expected.
 */
package chi.mobile.feature.search.results.ui.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.search.results.SearchResultsTextStyles
import resources.painterResource
import app.ui.text2.displayText

public object MapViewComposables {
    @Composable
    private fun mapIconContent() {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(SearchResultsTextStyles.titleStyle),
            contentDescription = null,
        )
    }

    @Composable
    private fun searchAreaButtonContent(scope: RowScope) {
        displayText("Search this area")
    }

    @Composable
    private fun mapControlIconContent() {
        Icon(
            painter = painterResource(ThemeTokens.mapControlIcon),
            contentDescription = null,
        )
    }

    public val mapIconLambda: @Composable () -> Unit = @Composable {
        mapIconContent()
    }

    public val searchAreaLambda: @Composable RowScope.() -> Unit = @Composable {
        searchAreaButtonContent(this)
    }

    public val mapControlIconLambda: @Composable () -> Unit = @Composable {
        mapControlIconContent()
    }
}
