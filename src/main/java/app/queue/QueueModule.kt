/*
 * Wires the queue feature into Voyager and Koin. A screen registry maps a RoomQueue provider to a
 * RoomQueueScreen built from its codes, and a Koin module builds RoomQueueScreenModel from three
 * injected dependencies.
 */
package app.queue

import app.model.RoomQueue
import app.search4.SearchContextProvider
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import cafe.adriel.voyager.core.screen.Screen
import chi.mobile.feature.queue.data.repo.RoomQueueRepository
import chi.mobile.feature.queue.ui.screen.RoomQueueScreen
import chi.mobile.service.booking.BookingContextService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers the factory that turns a [RoomQueue] provider into its screen.
 */
private val _screenModule = screenModule {
    // Delegates to createScreenState, which passes on only ratePlan.first as the rate plan code.
    val factory: (RoomQueue) -> Screen = { instance -> createScreenState(instance) }
    register<RoomQueue>(factory)
}

/**
 * Builds the [RoomQueueScreen] for the given provider.
 */
private fun createScreenState(instance: RoomQueue):
        Screen =
    RoomQueueScreen(
        roomCode = instance.roomCode,
        hotelCode = instance.hotelCode,
        ratePlanCode = instance.ratePlan.first,
        extraBedCode = instance.extraBedCode
    )

/**
 * Binds [QueueFeature] to a new [RoomQueueScreenModel] on every resolution.
 */
private val _queueModule = module {
    // Because this is a factory, each resolution returns a new screen model. The get calls fail at
    // resolution time if any of the three dependencies is not bound.
    factory<QueueFeature> {
        RoomQueueScreenModel(
            repository = get<RoomQueueRepository>(),
            bookingContextService = get<BookingContextService>(),
            searchContextProvider = get<SearchContextProvider>()
        )
    }
}

/**
 * Getters return the same private instances on every read.
 */
val screenModule: ScreenRegistry.() -> Unit get() = _screenModule
val queueModule: Module get() = _queueModule
