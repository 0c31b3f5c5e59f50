package signup

import app.screenkey.ScreenKey
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.j0_2
import kotlinx.coroutines.flow.t0_2

/**
 * Exposes the wizard state and Effect values; next and back drive the wizard.
 */
interface SignUpViewModel : ScreenModelOwner {
    val state: t0_2<SignUpWizardState>
    val effects: j0_2<Effect>
    fun getButtons(): List<ScreenKey>

    fun next()
    fun back()
}
