/*
 * Shares one composable that draws ThemeTokens' button icon with no content description.
 */
package chi.mobile.design

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import resources.painterResource

object ChoiceButtonSingletons {
    val composableLambda: @Composable (() -> Unit) = @Composable {
        Icon(painterResource(ThemeTokens.buttonIcon()), contentDescription = null)
    }
}
