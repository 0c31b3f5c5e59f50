/*
 * Supplies the RowScope text content for a primary and a secondary choice button, using the
 * primaryAction and secondaryAction strings.
 */
package hotels.nearby.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.Strings
import app.ui.text2.Text

object FenvoFenLoadingErrorComposables {
    /**
     * Kept as vals in the object, so callers pass the same lambda instance on each recomposition.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        primaryChoiceButtonContent()
    }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        secondaryChoiceButtonContent()
    }

    @Composable
    private fun RowScope.primaryChoiceButtonContent() {
        Text(
            stringResource(Strings.primaryAction),
        )
    }

    @Composable
    private fun RowScope.secondaryChoiceButtonContent() {
        Text(
            stringResource(Strings.secondaryAction),
        )
    }
}
