/*
 * Hosts the modify-reservation flow: it takes the Koin scope stored under the modify-reservation
 * scope id, or creates it typed by this class, and runs the rest of the flow inside it through
 * OnKoinScope. Open upcoming-reservation and confirmation scopes are linked to it, and then a
 * nested Voyager navigator starts at ModifyReservationScreen.
 */
package chi.mobile.feature.reservation.modify.ui.screen

import androidx.compose.runtime.Composable
import org.koin.compose.currentKoinScope
import org.koin.compose.getKoin
import org.koin.core.qualifier.TypeQualifier
import koin.compose.OnKoinScope
import modifyreservation2.scopeId as modifyReservationScopeId
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import app.screenkey.ScreenKey
import unnamed.ConfirmationScreenModule
import app.reservation.details.upcomingReservationScopeId

/**
 * The cart id is only handed on to the first screen of the nested navigator.
 */
class ModifyReservationFlow(
    private val shoppingCartId: String
) : ScreenKey {

    @Composable
    override fun Content() {
        val scopeId = modifyReservationScopeId
        val koin = getKoin()
        val qualifier = TypeQualifier(ModifyReservationFlow::class)
        // Reuse the flow scope while it is still open, otherwise create it
        val flowScope = koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
        OnKoinScope(flowScope) {
            val scopeKoin = getKoin()
            val scope = currentKoinScope()

            // Link the scopes that are open, so their definitions resolve from this flow
            scopeKoin.getScopeOrNull(upcomingReservationScopeId)?.let {
                scope.linkTo(it)
            }

            scopeKoin.getScopeOrNull(ConfirmationScreenModule.scopeId)?.let {
                scope.linkTo(it)
            }

            // CurrentScreen draws whatever screen is on top of this navigator's stack.
            Navigator(
                ModifyReservationScreen(shoppingCartId),
                content = { CurrentScreen() }
            )
        }
    }
}
