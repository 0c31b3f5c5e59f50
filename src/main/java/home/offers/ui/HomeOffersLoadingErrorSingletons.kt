/*
 * Holds the text labels for the error card's two buttons, each a single string resource. They are
 * exposed as RowScope lambdas that HomeOffersLoadingError passes as button content.
 */
package home.offers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resourceids.DestinationSpecs
import resources.plainStringResource
import app.ui.text2.displayText

internal object HomeOffersLoadingErrorSingletons {
    @Composable
    fun RowScope.secondaryButtonContent() {
        displayText(plainStringResource(DestinationSpecs.dismiss))
    }

    @Composable
    fun RowScope.primaryButtonContent() {
        displayText(plainStringResource(DestinationSpecs.tryAgain))
    }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        secondaryButtonContent()
    }

    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        primaryButtonContent()
    }
}
