/*
 * Enrollment view model contract: it takes EnrollmentEvent input and exposes UI action and state
 * flows plus a Compose loading flag.
 */
package app.enrollment2

import androidx.compose.runtime.State
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface EnrollmentViewModel :
  ActionHandler<EnrollmentEvent>,
  ScreenModelOwner {

  val actions: Flow<UiAction>

  val state: Flow<EnrollmentState>

  val isLoading: State<Boolean>
}
