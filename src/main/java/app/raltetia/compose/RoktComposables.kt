/*
 * Supplies the Rokt ribbon header: a Text showing a localized string resource.
 */
package app.raltetia.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

object RoktComposables {
    val roktLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.rokt_ribbon_text))
    }
}
