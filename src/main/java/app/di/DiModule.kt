package app.di

import fh0.c_2
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import qualifier.TravelInsuranceQualifier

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
}

private fun Scope.createTravelInsuranceService(): TravelInsuranceService {
    // Resolves the c_2 binding registered under the TravelInsuranceQualifier name, not an
    // unqualified one.
    return TravelInsuranceProvider(get<c_2>(named<TravelInsuranceQualifier>()))
}
