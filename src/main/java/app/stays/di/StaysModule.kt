package app.stays.di

import app.booking.api.ReservationService
import app.booking.api.ServiceLocator
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.stays.manager.impl.StaysDataManagerImpl
import app.checkout2.TaskExecutors
import app.service.HotelService
import org.koin.dsl.module
import persistence.PersistenceManager
import reservations.ReservationRepository
import storage.PersistenceStore

val module = module {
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
}
