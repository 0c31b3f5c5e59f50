package app.sharing

import app.model.CurrentStayDetails
import app.model.PastStayDetails
import app.model.UpcomingReservationDetails
import app.reservation.details.UpcomingReservationModule
import chi.mobile.feature.reservation.details.current.StayDetailsKoinModule
import chi.mobile.feature.reservation.details.current.screen.CurrentStayDetailsScreen
import chi.mobile.feature.reservation.details.past.screen.PastStayDetailsScreen
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsFlow
import reservation.details.past.StayModule
import shared.SharedModule

val module: mn0.a_2 = un0.b_2.b {
    g(
        SharedModule.module,
        StayDetailsKoinModule.module,
        StayModule.module,
        UpcomingReservationModule.module,
    )
}

// Registers a screen factory per reservation details key type
@Suppress("UNCHECKED_CAST")
val screenModule: c6.c_2.() -> Unit = c6.a_2.a {
    // The unchecked cast lets each typed factory be stored under its KClass key. The key class
    // must match the factory's parameter type, or invoking the factory throws ClassCastException.
    val currentStayFactory: (CurrentStayDetails) -> d6.a_2 = {
        CurrentStayDetailsScreen(it.confirmationId, it.guestLastName)
    }
    b().put(CurrentStayDetails::class, currentStayFactory as (Any?) -> d6.a_2)

    val pastStayFactory: (PastStayDetails) -> d6.a_2 = {
        PastStayDetailsScreen(it.confirmationId, it.guestLastName)
    }
    b().put(PastStayDetails::class, pastStayFactory as (Any?) -> d6.a_2)

    val upcomingReservationFactory: (UpcomingReservationDetails) -> d6.a_2 = {
        UpcomingReservationDetailsFlow(it.confirmationId, it.guestLastName)
    }
    b().put(UpcomingReservationDetails::class, upcomingReservationFactory as (Any?) -> d6.a_2)
}
