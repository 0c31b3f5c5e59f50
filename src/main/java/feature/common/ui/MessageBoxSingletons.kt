/*
 * Supplies one shared composable lambda that shows the message box button label as text.
 */
package feature.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.resid.StringResources

object MessageBoxSingletons {
    /**
     * The object creates this value once, so every caller gets the same lambda instance.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) = { MessageBoxButtonContent() }
}

@Composable
private fun RowScope.MessageBoxButtonContent() {
    Text(stringResource(StringResources.messageBoxButtonText))
}
