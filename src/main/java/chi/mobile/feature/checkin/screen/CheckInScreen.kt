package chi.mobile.feature.checkin.screen

import androidx.compose.runtime.Composable
import app.checkin.CheckInScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.core.parameter.parametersOf

/**
 * Online check-in for the reservation [confirmationId] booked under [guestLastName]: the screen
 * the CheckIn route opens. It starts the wizard at [CheckInLoadingScreen], which loads the
 * reservation and goes on to the arrival step or to the error screen.
 */
class CheckInScreen(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The wizard's steps share one model scoped to the navigator. It is made here, with this
        // reservation's confirmation id and last name, before any step asks the navigator for it.
        navigator.koinNavigatorScreenModel<CheckInScreenModel>(
            parameters = { parametersOf(confirmationId, guestLastName) },
        )
        CheckInLoadingScreen().Content()
    }
}
