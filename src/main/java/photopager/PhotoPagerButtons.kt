/*
 * Exposes two composable lambdas that draw the themed previous and next icons, each with its own
 * content description; callers can pass them straight into composable slots.
 */
package photopager

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import resources.painterResource

internal object PhotoPagerButtons {

    val previousButton: @Composable () -> Unit = { renderPreviousButton() }

    val nextButton: @Composable () -> Unit = { renderNextButton() }

    @Composable
    private fun renderPreviousButton() {
        Icon(
            painter = painterResource(ThemeTokens.previousIcon()),
            contentDescription = "Previous",
        )
    }

    @Composable
    private fun renderNextButton() {
        Icon(
            painter = painterResource(ThemeTokens.nextIcon()),
            contentDescription = "Next",
        )
    }
}
