/*
 * Holds a single composable slot that shows the localized terms of use text, created once.
 */
package chi.feature.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

object TermsOfUseComposableSingletons {

    val lambda: @Composable () -> Unit = {
        Text(stringResource(StringResources.terms_of_use))
    }
}
