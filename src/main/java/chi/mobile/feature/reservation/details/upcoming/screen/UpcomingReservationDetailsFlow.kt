/*
 * Entry screen for upcoming reservation details. It opens a Koin scope keyed by
 * upcomingReservationScopeId, then hosts a nested Voyager navigator whose root is
 * UpcomingReservationDetailsScreen, built from the confirmation id and guest last name.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import org.koin.compose.scope.KoinScope
import app.reservation.details.upcomingReservationScopeId

class UpcomingReservationDetailsFlow(
    private val confirmationId: String,
    private val guestLastName: String
) : Screen {

    @Composable
    override fun Content() {
        val scopeId = upcomingReservationScopeId

        // Screens under this block resolve dependencies within the scope named by
        // upcomingReservationScopeId.
        KoinScope<UpcomingReservationDetailsFlow>(scopeId) {
            // A nested navigator keeps this flow's back stack separate from the parent navigator,
            // and CurrentScreen renders its top screen.
            Navigator(
                UpcomingReservationDetailsScreen(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName
                )
            ) {
                CurrentScreen()
            }
        }
    }
}
