package home.offers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import resources.plainStringResource
import app.ui.text2.displayText

/**
 * Composable lambda singletons for the home offers loaded screen.
 */
internal object HomeOffersLoadedSingletons {

    // Content of the ChoiceTertiaryButton: a text showing the resolved string resource.
    val offersLoadedLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(PropertyKeys.yes()))
    }
}
