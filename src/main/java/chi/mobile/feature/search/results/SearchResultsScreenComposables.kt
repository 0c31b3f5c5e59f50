package chi.mobile.feature.search.results

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayText
import app.keys.PropertyKeys
import resources.plainStringResource

/**
 * The first two lambdas take no receiver; choiceTertiaryButtonLambda runs with a RowScope receiver, so
 * it only fits slots typed that way.
 */
internal object SearchResultsScreenComposables {
    val firstRowLambda: @Composable () -> Unit = {
        displayText(plainStringResource(SearchResultsColors.checkedColor))
    }

    val secondRowLambda: @Composable () -> Unit = {
        displayText(plainStringResource(SearchResultsColors.placeholderColor))
    }

    val choiceTertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(PropertyKeys.tertiaryButtonLabel))
    }
}
