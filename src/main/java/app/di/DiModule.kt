package app.di

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.mfa.AppComponent
import travelinsurance.ui.TravelInsuranceViewModel

/**
 * Module
 */
val module: Module = module { defineModule() }

/**
 * Providers are created fresh on every lookup because this is a factory binding, not a single.
 */
private fun Module.defineModule() {
    factory<TravelInsuranceService> {
        createTravelInsuranceService()
    }
    // The checkout screen's travel insurance offer.
    factory { TravelInsuranceViewModel(get(), get()) }
}

private fun Scope.createTravelInsuranceService(): TravelInsuranceService {
    // Resolves the HttpClient binding registered under the AppComponent name, not an
    // unqualified one.
    return TravelInsuranceProvider(get<HttpClient>(named<AppComponent>()))
}
