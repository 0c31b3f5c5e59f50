/*
 * Wires the screen into Koin and Voyager: a factory builds ValdeTixScreenModel, and a screen
 * module maps RoomQueueUpdate destinations to ValdeTixScreen.
 */
package chi.mobile.feature.valdetix.ui

import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.valdetix.ui.screen.ValdeTixScreen
import chi.mobile.service.booking.BookingContextService
import app.model.RoomQueueUpdate
import org.koin.core.module.Module
import org.koin.dsl.module
import valdetix.data.repo.ValdeTixRepository

val valdeTixModule: Module = module {

    // Parameters bind by position, so callers must pass the Boolean first, then the nullable
    // reservation id; each request builds a new model.
    factory<ValdeTixScreenModel> { (reservationIsModifiable: Boolean, reservationId: String?) ->
        ValdeTixScreenModel(
            reservationIsModifiable,
            reservationId,
            get<ValdeTixRepository>(),
            get<BookingContextService>(),
        )
    }
}

val valdeTixScreenModule = screenModule {

    // Every RoomQueueUpdate gives a new ValdeTixScreen, and its contents are not passed on.
    register<RoomQueueUpdate> {
        ValdeTixScreen()
    }
}
