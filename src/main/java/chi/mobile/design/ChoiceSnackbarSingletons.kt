package chi.mobile.design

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
            painter = af0.a(ThemeTokens.snackbarIcon()),
            contentDescription = af0.c(DesignTokens.getLarge()),
            tint = ChoiceTheme.colorScheme.snackbar().icon()
        )
    }
}
