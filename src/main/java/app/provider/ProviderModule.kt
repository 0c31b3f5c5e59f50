package app.provider

import chi.mobile.model.CurrencyRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import qualifiers.ProviderApiQualifier
import service.configs.actual.ActualConfigsService

val providerModule = module {
    single<ProviderLookupApi> { ActualConfigsService(get<ProviderApi>(named<ProviderApiQualifier>())) }
    // Declared as a factory, but it hands back the ProviderLookupApi singleton, not a new
    // instance.
    factory<CurrencyRepository> { get<ProviderLookupApi>() }
}
