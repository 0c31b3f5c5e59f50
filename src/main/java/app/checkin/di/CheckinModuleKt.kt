/*
 * Registers check-in with Koin and Voyager. A CheckIn destination resolves to a CheckInScreen, and
 * each request for CheckInScreenModel builds a new instance from values the caller supplies.
 */
package app.checkin.di

import app.checkin.CheckInScreenModel
import app.checkin.CheckInScreenModelContract
import app.model.CheckIn
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.checkin.screen.CheckInScreen
import org.koin.core.module.Module
import org.koin.dsl.module

internal val checkinModule: Module = module {
    // The parameters are positional, so callers must pass the confirmation id before the last
    // name. staysService must already be bound in Koin.
    factory<CheckInScreenModel> { (confirmationId: String, guestLastName: String) ->
        CheckInScreenModel(
            confirmationId = confirmationId,
            guestLastName = guestLastName,
            staysService = get(),
        )
    }
}

internal val screenModule: ScreenRegistry.() -> Unit = screenModule {
    register<CheckIn> { CheckInScreen(confirmationId = it.confirmationId, guestLastName = it.guestLastName) }
}
