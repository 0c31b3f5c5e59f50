/*
 * The contract the screen works against: a validator for the password fields, submit to start a
 * change, and a flow of UI effects to collect.
 */
package app.password.change

import app.password.PasswordChangeViewModel
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.SharedFlow
import ui.action.UiAction

interface ChangePasswordScreenModel : ScreenModelOwner {
    val effects: SharedFlow<UiAction>

    fun submit()

    val validator: PasswordChangeViewModel
}
