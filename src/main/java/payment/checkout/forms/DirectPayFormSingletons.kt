/*
 * Holds one shared composable lambda that shows the direct-pay label text from a string resource.
 */
package payment.checkout.forms

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

object DirectPayFormSingletons {
    val directPayLabel: @Composable () -> Unit = {
        Text(stringResource(StringResources.directPayText))
    }
}
