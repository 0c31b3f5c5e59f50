package app.koin

import app.mfa.AppComponent
import app.provider.ProviderLookupApi
import app.reservation2.ReservationService
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Both this binding and its HttpClient dependency use the AppComponent qualifier.
 */
val ContextModule = module {
    single<ReservationService>(named<AppComponent>()) {
        WebApiStaysProvider(
            get<HttpClient>(named<AppComponent>()),
            get<ProviderLookupApi>()
        )
    }
}
