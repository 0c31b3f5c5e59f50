/*
 * Screen model contract that exposes one-shot UI actions and a resend trigger.
 */
package app.account.verify

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface VerifyEmailModel : ScreenModelOwner {
    val results: Flow<UiAction>
    fun resend()
}
