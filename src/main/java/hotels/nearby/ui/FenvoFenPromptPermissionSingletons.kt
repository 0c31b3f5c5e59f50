/*
 * Holds the primary and secondary button-label lambdas as single shared instances, each showing
 * one resource string.
 */
package hotels.nearby.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resourceids.DestinationSpecs
import resources.plainStringResource

internal object FenvoFenPromptPermissionSingletons {
    /**
     * The receiver is RowScope, so each label fits any slot typed RowScope.() -> Unit.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = plainStringResource(DestinationSpecs.descriptor22))
    }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = plainStringResource(DestinationSpecs.descriptor23))
    }

}
