/*
 * Shows a loading message while the checkout is created, then acts on the state of the
 * Koin-provided ContentScreenModel. Success replaces this screen with the checkout screen, and
 * Failure sends a back action.
 */
package chi.mobile.feature.booking.screen

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import bookingres.BookingStrings
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.feature.booking.screenmodel.ContentScreenModel
import displaytext.toDisplayText
import route.CheckoutRoute
import checkout.CreateCheckoutState

class CreateCheckoutScreen : Screen {

    @Composable
    override fun Content() {
        val actionHandler = LocalActionHandler.current
        // Throws if the screen is shown outside a navigator, since Success needs one to replace
        // itself.
        val navigator = requireNotNull(LocalNavigator.current)
        val screenModel = koinScreenModel<ContentScreenModel>()
        val state by screenModel.state.collectAsState()
        when (state) {
            is CreateCheckoutState.Idle -> LoadingContent(text = BookingStrings.checkoutLoading.toDisplayText())
            is CreateCheckoutState.Success -> {
                // Resolves the screen for CheckoutRoute through the Voyager screen registry, and
                // keeps that instance across recompositions.
                val checkoutScreen = rememberScreen(CheckoutRoute)
                // Keyed on state, so the replace runs once per Success value and not on every
                // recomposition. Replacing keeps this screen off the back stack.
                LaunchedEffect(state) {
                    navigator.replace(checkoutScreen)
                }
            }
            is CreateCheckoutState.Failure -> {
                // Runs once per Failure value and leaves through the shared action handler, not
                // through the navigator.
                LaunchedEffect(state) {
                    actionHandler.handleAction(Action.BackAction)
                }
            }
        }
    }
}
