package chi.mobile.design

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the choice menu.
 */
internal object ChoiceMenuSingletons {
    /**
     * Kept in an object so every composition reuses one lambda instance.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(painterResource(ThemeTokens.closeIcon()), "close")
    }
}
