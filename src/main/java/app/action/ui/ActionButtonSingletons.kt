/*
 * Holds one shared row-content lambda that forwards each button model to
 * ActionButtonDefaults.defaultContent.
 */
package app.action.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.actionbutton.ActionButtonModel

object ActionButtonSingletons {
    val buttonLambda: @Composable RowScope.(ActionButtonModel) -> Unit = { model ->
        ActionButtonDefaults.defaultContent(model)
    }
}
