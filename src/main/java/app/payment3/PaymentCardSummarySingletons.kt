package app.payment3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

internal object PaymentCardSummarySingletons {
    /**
     * Declared with a BoxScope receiver to match the Chip content slot it is passed to.
     */
    val lambda1: @Composable (BoxScope.() -> Unit) = @Composable {
        Text(text = stringResource(StringResources.preferredCardLabel))
    }
}
