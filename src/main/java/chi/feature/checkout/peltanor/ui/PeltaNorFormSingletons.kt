/*
 * Holds composable lambdas created once at top level: the extra-bed label used by PeltaNorForm,
 * and a rendering of the form with a default state.
 */
package chi.feature.checkout.peltanor.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resid.StringResources

internal val extraBedLabelText: @Composable () -> Unit = {
    Text(stringResource(StringResources.extraBedLabel))
}

private val peltaNorFormPreview: @Composable () -> Unit = {
    PeltaNorForm(
        state = remember { PeltaNorFormState() },
        modifier = Modifier.padding(12.dp),
    )
}
