/*
 * Contract the feedback UI consumes: form fields, whether an external or internal form is shown,
 * one-off events, and submission.
 */
package chi.mobile.feature.support.feedback

import app.feedback2.FeedbackViewModel
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ui.action.UiAction

interface FeedbackScreenModel : ScreenModel {
    val events: SharedFlow<UiAction>

    val form: FeedbackViewModel

    fun submit()
    val state: StateFlow<FeedbackOrigin>
}
