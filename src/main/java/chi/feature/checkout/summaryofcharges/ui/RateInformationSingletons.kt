/*
 * Keeps one composable lambda, created once with the object and reused by every caller, that shows
 * the localized rate information label.
 */
package chi.feature.checkout.summaryofcharges.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

internal object RateInformationSingletons {
    val rateInfoLambda: @Composable () -> Unit = {
        Text(stringResource(StringResources.rate_information_label))
    }
}
