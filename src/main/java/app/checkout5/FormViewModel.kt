package app.checkout5

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.i_2
import ui.action.UiAction

/**
 * The declared contract for the [FormViewModel].
 */
interface FormViewModel: ActionHandler<ScreenAction>,
    ScreenModelOwner
{
    /**
     * Emits the current [MissingActivityContent].
     */
    fun observeForm(): i_2<MissingActivityContent>

    /**
     * Emits the [UiAction]s of this model.
     */
    fun observeState(): i_2<UiAction>
}
