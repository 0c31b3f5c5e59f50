/*
 * Defines what the sign-in screen gets from its model: form state, submission, and a flow of UI
 * actions.
 */
package chi.mobile.feature.account.signin

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow

internal interface SignInScreenModel : ScreenModel {
    fun formState(): SignInFormState
    fun submit()
    fun events(): Flow<UiAction>
}
