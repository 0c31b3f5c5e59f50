/*
 * Provides a no-argument composable lambda that shows the pricing text string resource, so callers
 * can pass the content around while the composable stays private.
 */
package pricing

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

object PricingComposables {
    val pricingContent: @Composable () -> Unit = { PricingContent() }

    @Composable
    private fun PricingContent() {
        Text(stringResource(id = StringResources.pricingText))
    }
}
