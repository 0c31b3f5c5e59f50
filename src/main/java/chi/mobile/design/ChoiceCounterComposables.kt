/*
 * Exposes two composable lambdas that each draw one fixed icon. Callers can pass them as slot
 * content without declaring their own composable.
 */
package chi.mobile.design

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import resources.painterResource
import resources.plainStringResource

object ChoiceCounterComposables {

    /**
     * Draws the decrease icon. The lambda is created once with the object, so every caller shares
     * the same instance.
     */
    val counterContentLambda: @Composable () -> Unit = { renderCounterContent() }

    /**
     * Draws the increase icon, with its description taken from DesignTokens.full.
     */
    val iconContentLambda: @Composable () -> Unit = { renderIconContent() }

    @Composable
    private fun renderCounterContent() {
        Icon(
            painter = painterResource(ThemeTokens.decreaseIcon()),
            contentDescription = plainStringResource(DesignTokens.extraLarge)
        )
    }

    @Composable
    private fun renderIconContent() {
        Icon(
            painter = painterResource(ThemeTokens.increaseIcon()),
            contentDescription = plainStringResource(DesignTokens.full)
        )
    }
}
