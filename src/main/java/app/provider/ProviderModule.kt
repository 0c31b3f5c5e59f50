/*
 * Koin module exposing one ActualConfigsService over the MiriVex-named ProviderApi.
 */
package app.provider

import chi.mobile.model.CurrencyRepository
import app.qualifier.MiriVexQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import service.configs.actual.ActualConfigsService

val providerModule = module {
    single<ProviderLookupApi> { ActualConfigsService(get<ProviderApi>(named<MiriVexQualifier>())) }
    // Although this is a factory, it resolves the singleton, so every CurrencyRepository is that
    // same instance.
    factory<CurrencyRepository> { get<ProviderLookupApi>() }
}
