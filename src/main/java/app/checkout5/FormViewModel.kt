package app.checkout5

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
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
    fun observeForm(): Flow<MissingActivityContent>

    /**
     * Emits the [UiAction]s of this model.
     */
    fun observeState(): Flow<UiAction>
}
