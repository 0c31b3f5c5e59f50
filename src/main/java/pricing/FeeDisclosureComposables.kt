/*
 * Exposes a composable lambda that takes a string and draws the inline icon drawable across all
 * the space its caller gives it.
 */
package pricing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.resid.DrawableResIds

object FeeDisclosureComposables {
    val feeDisclosureContent: @Composable (String) -> Unit = {
        FeeDisclosureContent(it = it)
    }

    @Composable
    private fun FeeDisclosureContent(
        it: String
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it, and fillMaxSize stretches it to the caller's bounds.
        Image(
            painter = painterResource(id = DrawableResIds.inlineIcon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
