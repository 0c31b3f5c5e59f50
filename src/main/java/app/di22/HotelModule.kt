/*
 * Koin definitions for the hotel and room-list features. Both services are singletons per Koin
 * container. The repository and the screen model are factories, so each request builds a fresh one
 * from other registered definitions.
 */
package app.di22

import app.model.RoomConfiguration
import app.rooms.RoomListRepository
import chi.mobile.feature.list.ui.screen.ActualRoomListScreenModel
import chi.mobile.feature.list.ui.screen.RoomListScreenModel
import org.koin.dsl.module
import rate.ActualHotelService
import rate.ActualRateService
import rate.BookingInfoService
import rate.HotelService

val hotelModule = module {
    single<HotelService> { ActualHotelService(get(), get()) }

    single<BookingInfoService> { ActualRateService(get(), get()) }

    factory { RoomListRepository(get(), get(), get(), get()) }

    // The RoomConfiguration must be passed as a Koin parameter when resolving; the three other
    // dependencies come from the container.
    factory<RoomListScreenModel> { (configuration: RoomConfiguration) ->
        ActualRoomListScreenModel(configuration, get(), get(), get())
    }
}
