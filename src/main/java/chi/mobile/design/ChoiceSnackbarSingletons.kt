package chi.mobile.design

import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import ia.ChoiceTheme

/**
 * Shared singletons and precompiled content for the Choice snackbar implementation.
 */
object ChoiceSnackbarSingletons {

    /**
     * The icon composable for snackbars.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.snackbarIcon()),
            contentDescription = stringResource(DesignTokens.large),
            tint = ChoiceTheme.colorScheme.snackbar.onColor
        )
    }
}
