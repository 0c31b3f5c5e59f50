/*
 * Gathers the reservation details Koin modules into one module. It also registers Voyager screen
 * factories keyed by the provider's class: both current-stay types open CurrentStayDetailsScreen,
 * past stays open PastStayDetailsScreen, and upcoming reservations open
 * UpcomingReservationDetailsFlow. Each factory builds its screen from confirmationId and
 * guestLastName only.
 */
package app.sharing

import app.model.CurrentStay
import app.model.CurrentStayDetails
import app.model.PastStayDetails
import app.model.UpcomingReservationDetails
import app.reservation.details.upcomingReservationModule
import chi.mobile.feature.reservation.details.current.stayDetailsModule
import chi.mobile.feature.reservation.details.current.screen.CurrentStayDetailsScreen
import chi.mobile.feature.reservation.details.past.screen.PastStayDetailsScreen
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsFlow
import reservation.details.past.module as pastStayModule
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import cafe.adriel.voyager.core.screen.Screen
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    // Loading this module brings in every definition of the three included modules.
    includes(
        stayDetailsModule,
        pastStayModule,
        upcomingReservationModule,
    )
}

// Registers a screen factory per reservation details key type
val screenModule: ScreenRegistry.() -> Unit = screenModule {
    val currentStayFactory: (CurrentStayDetails) -> Screen = {
        CurrentStayDetailsScreen(it.confirmationId, it.guestLastName)
    }
    register<CurrentStayDetails>(currentStayFactory)
    // CurrentStay is registered separately from CurrentStayDetails, so either provider resolves to
    // the same screen.
    register<CurrentStay> { CurrentStayDetailsScreen(it.confirmationId, it.guestLastName) }

    val pastStayFactory: (PastStayDetails) -> Screen = {
        PastStayDetailsScreen(it.confirmationId, it.guestLastName)
    }
    register<PastStayDetails>(pastStayFactory)

    // Upcoming reservations map to a flow rather than a single details screen, built from the same
    // two values.
    val upcomingReservationFactory: (UpcomingReservationDetails) -> Screen = {
        UpcomingReservationDetailsFlow(it.confirmationId, it.guestLastName)
    }
    register<UpcomingReservationDetails>(upcomingReservationFactory)
}
