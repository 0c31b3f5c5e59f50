package choice.scaffold

import actions.Action
import androidx.compose.runtime.Composable
import app.action.LocalActionHandler
import chi.mobile.design.ChoiceBackNavigationIcon

/**
 * Slots the Choice scaffolds fill when the screen gives none of its own.
 */
object ChoiceScaffoldDefaults {

    /**
     * The top bar's back button: a tap sends [Action.BackAction] to the nearest action handler.
     */
    @Composable
    fun BackNavigationIcon() {
        val actionHandler = LocalActionHandler.current
        ChoiceBackNavigationIcon(onClick = { actionHandler.dispatch(Action.BackAction) })
    }
}
