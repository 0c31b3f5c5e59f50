package app.stays.di

import app.booking.api.CheckoutService
import banner.BannerService
import app.booking.api.ReservationService
import app.booking.api.ServiceSupport
import app.booking.api.ValueService
import app.booking.api.ServiceLocator
import app.booking.api.ServiceRegistry
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.stays.manager.impl.StaysDataManagerImpl
import app.checkout2.TaskExecutors
import app.rates5.LandeVoFetcher
import app.rates5.LandeVoSource
import app.repository.ReferenceDataRepository
import app.repository.ReferenceDataRepositoryImpl
import app.value2.DefaultValueRepository
import app.value2.ValueRepository
import app.service.ChoiceServicesProvider
import app.service.HotelService
import org.koin.dsl.module
import persistence.PersistenceManager
import reservations.ReservationRepository
import storage.PersistenceStore

val module = module {
    // The legacy web-API services the stays repository reads, from the container ChoiceData sets
    // up for the current environment; factories, so an environment change reaches them.
    factory<HotelService> { ChoiceServicesProvider.getInstance() }
    factory<ReservationService> { ServiceRegistry.container.getAccountService() }
    // The same container's checkout and hotel services, which the checkout screens read.
    factory<CheckoutService> { ServiceRegistry.container.getMemberService() }
    factory<app.booking.api.HotelService> { ServiceRegistry.container.getHotelService() }
    factory<ServiceSupport> { ServiceRegistry.container.getPropertyService() }
    factory<ValueService> { ServiceRegistry.container.getValueService() }
    factory<BannerService> { ServiceRegistry.container.getAuthService() }

    // Registered as a single, so the stays storage is opened once and every
    // caller shares the same repository.
    single<ReservationRepository> {
        // Stays are kept under the "persistence" file name, so renaming it would stop earlier
        // saved stays being read back.
        val staysStorage = PersistenceManager(
            store = PersistenceStore("persistence"),
            gson = ServiceLocator.createGson().create()
        )
        StaysDataManagerImpl(get<TaskExecutors>(), get<HotelService>(), get<GuestProfileManager>(), staysStorage, get<ReservationService>())
    }

    // The cache the reference-data repositories keep countries, brands and loyalty programs in,
    // under their own keys in the same "persistence" file.
    single<PersistenceManager> {
        PersistenceManager(
            store = PersistenceStore("persistence"),
            gson = ServiceLocator.createGson().create()
        )
    }
    single<ReferenceDataRepository> {
        ReferenceDataRepositoryImpl(get<TaskExecutors>(), get<HotelService>(), get<GuestProfileManager>(), get<PersistenceManager>())
    }
    factory<LandeVoSource> { LandeVoFetcher(get<TaskExecutors>(), get<HotelService>()) }
    single<ValueRepository> {
        DefaultValueRepository(get<ValueService>(), get<PersistenceManager>())
    }
}
