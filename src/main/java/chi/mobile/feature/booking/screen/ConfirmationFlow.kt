/*
 * Wraps the booking confirmation in its own flow: the screen opens a Koin scope typed to
 * ConfirmationFlow and, inside it, a nested Voyager navigator that starts at a ConfirmationScreen
 * built from the two constructor values.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

import org.koin.compose.scope.KoinScope
import org.koin.mp.KoinPlatformTools
import org.koin.mp.generateId

class ConfirmationFlow(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {

    @Composable
    override fun Content() {
        KoinScope<ConfirmationFlow>(scopeID = KoinPlatformTools.generateId()) {
            Navigator(
                ConfirmationScreen(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName,
                )
            ) {
                // Renders whichever screen sits on top of the nested stack.
                CurrentScreen()
            }
        }
    }
}
