package signup

import app.screenkey.ScreenKey
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the wizard state and Effect values; next and submit drive the wizard.
 */
interface SignUpViewModel : ScreenModelOwner {
    val state: StateFlow<SignUpWizardState>
    val effects: SharedFlow<Effect>
    fun getButtons(): List<ScreenKey>

    fun next()
    fun submit()
}
