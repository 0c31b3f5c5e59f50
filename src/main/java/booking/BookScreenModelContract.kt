package booking

import cafe.adriel.voyager.core.model.ScreenModel
import dev.icerock.moko.permissions.PermissionsController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The book screen's model: the permissions controller the screen binds to its activity, the
 * one-off events for the screen, the last location fix (null until one is known) and the user's
 * actions.
 */
interface BookScreenModelContract : ScreenModel {
    val permissionsController: PermissionsController

    val stateFlow: SharedFlow<BookScreenEvent>

    val locationFlow: StateFlow<LocationFix?>

    suspend fun performAction(action: BookScreenAction)
}
