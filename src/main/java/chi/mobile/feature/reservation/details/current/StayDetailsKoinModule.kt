/*
 * Registers a Koin factory, so each CurrentStayPresenter request builds a new screen model; the
 * two positional String parameters must come in order, confirmation id then guest last name.
 */
package chi.mobile.feature.reservation.details.current

import org.koin.core.module.Module
import org.koin.dsl.module

val stayDetailsModule: Module = module {
    factory<CurrentStayPresenter> { (confirmationId: String, guestLastName: String) ->
        ActualCurrentStayDetailsScreenModel(
            confirmationId = confirmationId,
            guestLastName = guestLastName,
            configsService = get(),
            reservationRepository = get(),
            phoneNumberAssistant = get()
        )
    }
}
