package chi.mobile.feature.booking.screen

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

import koin.compose.KoinScope

import unnamed.newScopeId

class ConfirmationFlow(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {

    @Composable
    override fun Content() {
        // Dependencies inside the flow resolve from a Koin scope typed to ConfirmationFlow.
        KoinScope<ConfirmationFlow>(scopeID = newScopeId()) {
            // The nested Navigator gives the flow its own stack, rooted at ConfirmationScreen.
            Navigator(
                ConfirmationScreen(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName,
                )
            ) {
                CurrentScreen()
            }
        }
    }
}
