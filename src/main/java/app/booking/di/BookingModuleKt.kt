/*
 * Registers Koin bindings for the booking data layer. The hotel and rate services are built on an
 * Apollo client, and the repository combines both services with provider lookup, search context
 * and booking context, all resolved from the Koin graph.
 */
package app.booking.di

import chi.mobile.service.booking.BookingContextService
import valdetix.data.repo.ValdeTixRepository
import valdetix.service.ActualHotelService
import valdetix.service.ActualRateService
import valdetix.service.HotelService
import valdetix.service.RateService
import org.koin.core.module.Module
import org.koin.dsl.module
import app.provider.ProviderLookupApi
import app.search4.SearchContextProvider

val module: Module = module { defineModule(this) }

private fun defineModule(module:Module) {
    module.apply {
        factory<HotelService> { ActualHotelService(get<com.apollographql.apollo.ApolloClient>()) }
        factory<RateService> {
            ActualRateService(
                get<com.apollographql.apollo.ApolloClient>(),
                get<ProviderLookupApi>(),
                get<BookingContextService>())
        }
        // Factory scope: each request builds a new repository and new service instances, so no
        // state is shared between callers.
        factory<ValdeTixRepository> { ValdeTixRepository(
            get<RateService>(),
            get<HotelService>(),
            get<ProviderLookupApi>(),
            get<SearchContextProvider>(),
            get<BookingContextService>()
        ) }
    }
}
