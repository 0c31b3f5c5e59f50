package app.reservation.details

import app.reservation.details2.ManageReservationScreenModel
import app.reservation.details2.UpcomingReservationsSource
import app.reservation.repo.ActualReservationRepository
import app.reservation.repo.ReservationApi
import chi.mobile.feature.reservation.details.upcoming.screen.ActualUpcomingReservationDetailsScreenModel
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsFlow
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsViewModel
import app.sharing.CalendarGateway
import app.sharing.createCalendarGateway
import app.sharing.TextShareGateway
import app.sharing.createTextShareGateway
import org.koin.dsl.module

/**
 * Every definition but the calendar gateway sits inside the UpcomingReservationDetailsFlow scope,
 * so it resolves only while that scope is open.
 */
val upcomingReservationModule = module {
    // Outside the flow scope, so the add-to-calendar button also resolves it where the booking
    // confirmation shows the reservation. Each get builds a new, stateless sender.
    factory<CalendarGateway> { createCalendarGateway() }
    factory<TextShareGateway> { createTextShareGateway() }

    scope<UpcomingReservationDetailsFlow> {
        // Scoped, so one instance is reused for every ReservationApi lookup within the same scope.
        scoped<ReservationApi> {
            ActualReservationRepository(get(), get(), get())
        }
        // A new model is built per request. The two parameters are positional, so callers must
        // pass confirmationId first and guestLastName second.
        factory<UpcomingReservationDetailsViewModel> { (confirmationId: String, guestLastName: String) ->
            ActualUpcomingReservationDetailsScreenModel(
                confirmationId = confirmationId,
                guestLastName = guestLastName,
                firebase = get(),
                reservationRepository = get()
            )
        }
        factory<UpcomingReservationsSource> { (confirmationId: String, guestLastName: String) ->
            ManageReservationScreenModel(
                confirmationId = confirmationId,
                guestLastName = guestLastName,
                reservationRepository = get(),
                configsService = get(),
            )
        }
    }
}

val upcomingReservationScopeId = "upcomingReservationDetailsScopeId"
