package app.koin

import app.mfa.AppComponent
import app.provider.ProviderLookupApi
import app.reservation2.ReservationService
import fh0.c_2
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Both this binding and its c_2 dependency use the AppComponent qualifier.
 */
val ContextModule = module {
    single<ReservationService>(named<AppComponent>()) {
        WebApiStaysProvider(
            get<c_2>(named<AppComponent>()),
            get<ProviderLookupApi>()
        )
    }
}
