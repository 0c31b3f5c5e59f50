/*
 * Supplies two pieces for the find-reservation flow: a Koin module that builds the screen model
 * and lookup service, and a Voyager screen-module declaration that maps a Find key to its router
 * screen. The declaration is only a lambda; it takes effect once the caller applies it to the
 * screen registry. Both getters return the same instances on every call.
 */
package app.reservation.find

import app.model.Find
import cafe.adriel.voyager.core.registry.ScreenRegistry as ScreenModule
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.reservation.find.ui.ActualFindReservationScreenModel
import chi.mobile.feature.reservation.find.ui.FindReservationScreenModel
import chi.mobile.feature.reservation.find.ui.ReservationScreenRouter
import org.koin.core.module.Module
import reservation3.ActualReservationLookupService
import reservation3.ReservationLookupService
import org.koin.dsl.module

/**
 * Reservation Screen Module
 *
 * Registers the find-reservation screen model and its screen.
 */
object FindScreenModule {

    private val module: Module = module {
        // The screen model needs two parameters passed when it is requested, confirmation id
        // first, then last name; the remaining dependencies come from Koin.
        factory<FindReservationScreenModel> { (confirmationId: String, guestLastName: String) ->
            ActualFindReservationScreenModel(confirmationId, guestLastName, get(), get())
        }
        factory<ReservationLookupService> { ActualReservationLookupService(get()) }
    }

    fun getModule(): Module = module

    private val screenModuleDeclaration: ScreenModule.() -> Unit = screenModule {
        // Null fields on the key become empty strings, so the router always receives non-null
        // values.
        register<Find> { key ->
            ReservationScreenRouter(key.confirmationId.orEmpty(), key.guestLastName.orEmpty())
        }
    }

    fun getScreenModuleDeclaration(): ScreenModule.() -> Unit = screenModuleDeclaration
}
