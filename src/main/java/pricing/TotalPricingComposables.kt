/*
 * Offers two composable lambdas, a standard one and an alternate one, that each take a string and
 * wrap their own private composable; both draw the same inline icon filling the available space.
 */
package pricing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.resid.DrawableResIds

object TotalPricingComposables {
    val totalPricingContent: @Composable (String) -> Unit = {
        TotalPricingContent(it = it)
    }
    val totalPricingAlternateContent: @Composable (String) -> Unit = {
        TotalPricingAlternateContent(it = it)
    }

    @Composable
    private fun TotalPricingContent(
        it: String
    ) {
        Image(
            painter = painterResource(id = DrawableResIds.inlineIcon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }

    @Composable
    private fun TotalPricingAlternateContent(
        it: String
    ) {
        // This draws the same way as TotalPricingContent: a decorative image with a null
        // contentDescription, which accessibility services skip, sized by fillMaxSize to the
        // bounds from its caller.
        Image(
            painter = painterResource(id = DrawableResIds.inlineIcon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
