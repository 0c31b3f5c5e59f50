package app.stays.di

import app.booking.api.ReservationService
import app.booking.api.ServiceLocator
import clock.ClockProvider
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.stays.manager.impl.StaysDataManagerImpl
import com.drabenix.android.prefs.SecurePreferences
import app.checkout2.TaskExecutors
import app.service.HotelService
import org.koin.dsl.module
import serialization.GsonSerializer
import stays.ReservationRepository
import storage.StaysStorage

val module = module {
    // Registered as a single, so the secure preferences and storage are opened once and every
    // caller shares the same repository.
    single<ReservationRepository> {
        // Stays are kept under the "persistence" file name, so renaming it would stop earlier
        // saved stays being read back.
        val prefs = SecurePreferences.openPreferences(get(), "persistence")
        val staysStorage = StaysStorage(
            prefs = prefs,
            clockProvider = ClockProvider(),
            serializer = GsonSerializer(ServiceLocator.get().gson)
        )
        StaysDataManagerImpl(get<TaskExecutors>(), get<HotelService>(), get<GuestProfileManager>(), staysStorage, get<ReservationService>())
    }
}
