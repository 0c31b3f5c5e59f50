package chi.feature.valdetix.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

// Shared composable lambdas used by the guest assignment screen
internal object ValdeTixComposableSingletons {
    // Empty content slot of the choice dialog
    val emptyDialogContent: @Composable RowScope.() -> Unit = {}

    /**
     * Held as a val in an object, so the same lambda instance is reused on every composition.
     */
    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.guest_assignment_title))
    }
}
