/*
 * Declares the Koin bindings for the queue feature: room and hotel services are singletons shared
 * by every consumer, while the queue repository is rebuilt per request. Constructor arguments are
 * all resolved with get(), so their types must be bound in this or another loaded module.
 */
package app.injection

import chi.mobile.feature.queue.data.repo.RoomQueueRepository
import hotel.multiroom.ActualRoomService
import hotel.multiroom.HotelService
import hotel.multiroom.HotelSummaryService
import hotel.multiroom.RoomService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Queue Feature Module
 *
 * Provides queue services:
 * - RoomService, HotelService
 * - RoomQueueRepository (feature-specific)
 */
object QueueModule {
    private val module: Module = module {
        // Data Layer - Services
        single<RoomService> {
            ActualRoomService(
                get(),
                get()
            )
        }

        single<HotelService> {
            HotelSummaryService(
                get(),
                get()
            )
        }

        // Data Layer - Feature Repository
        factory {
            // Declared as a factory, so each injection gets a new repository instance.
            RoomQueueRepository(
                get(),
                get(),
                get()
            )
        }
    }

    fun getModule() = module
}
