/*
 * Registers the hotel repositories and services with Koin. Each get() resolves a constructor
 * argument by type from the container when the definition is requested.
 */
package app.di9

import org.koin.core.module.Module
import org.koin.dsl.module
import hotel.rates.ActualLandeVoRepository
import hotel.rates.LandeVoApi
import roominfo.data.RoomInfoRepository
import roominfo.data.RoomInfoRepositoryImpl
import pg.CondensedRoomRepository
import service.ActualHotelSummaryService
import service.ActualRoomRateService
import service.HotelSummaryFetcher
import service.RoomRateFetcher

val getHotelModule = module { defineServices() }

@Suppress("LongMethod")
private fun Module.defineServices() {
    // Factory definitions build a new instance on every lookup, so each consumer gets its own
    // repository.
    factory<RoomInfoRepository> {
        RoomInfoRepositoryImpl(get())
    }

    factory<LandeVoApi> {
        ActualLandeVoRepository(get(), get(), get())
    }

    factory<CondensedRoomRepository> {
        CondensedRoomRepository(get(), get(), get(), get())
    }

    // Single definitions create one instance on first lookup and share it across the whole
    // container.
    single<RoomRateFetcher> {
        ActualRoomRateService(get())
    }

    single<HotelSummaryFetcher> {
        ActualHotelSummaryService(get())
    }
}
