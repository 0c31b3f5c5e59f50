/*
 * Sets up the room-info feature for Koin and Voyager. The Koin module holds four factory
 * definitions, and the Voyager screen module turns navigation keys into feature screens. Each
 * factory passes its Scope and ParametersHolder to a private builder. The builder reads the
 * call-site values by index and fetches every other collaborator with scope.get. Callers must pass
 * parameters in exactly the index order each builder reads, because nothing here matches them by
 * name.
 */
package app.di14

import app.firebase.Firebase
import app.guestprofile.GuestProfileFlowService
import app.model.Room2
import app.model.RoomConfiguration
import app.model.RoomPhotoGalleryScreen as RoomPhotoGallery
import app.model.RoomListScreen
import app.roomdetail.RoomScreenModelImpl
import app.roomdetail.RoomSearchState
import app.search4.SearchContextProvider
import app.voucher.VoucherHolder
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.info.ui.gallery.RoomPhotoGalleryScreen
import chi.mobile.feature.info.ui.gallery.RoomPhotoGalleryScreenModel
import chi.mobile.feature.info.ui.rates.LandeVoScreenModel
import chi.mobile.feature.info.ui.screen.RoomScreenKey
import chi.mobile.feature.info.ui.screen.CalreRaScreen
import chi.mobile.service.booking.BookingContextService
import clientfile.repo.ClientFileRepository
import pg.CondensedRoomRepository
import calrera.CondensedRoomScreenModel
import files.FileRepository
import hotel.rates.LandeVoApi
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import roominfo.data.RoomInfoRepository

/**
 * The module is built once when this value is created; the definitions inside only run when Koin
 * resolves one of the bound types.
 */
val infoModule = module { declareModule() }

val infoScreenModule = screenModule { registerViewModelFactories() }

/**
 * Each registration maps a key class to a lambda that receives the key instance and returns the
 * screen to show for it.
 */
private fun ScreenRegistry.registerViewModelFactories() {
    register<Room2> { createHotelScreen(it) }
    register<RoomPhotoGallery> { createGalleryScreen(it) }
    register<RoomListScreen> { createRoomScreen(it) }
}

/**
 * The key's values are passed to RoomScreenKey as roomCode, then hotelCode, then configuration.
 */
private fun createHotelScreen(key: Room2) = RoomScreenKey(key.roomCode, key.hotelCode, key.configuration)

private fun createGalleryScreen(key: RoomPhotoGallery) = RoomPhotoGalleryScreen(key.roomCode, key.hotelCode)

/**
 * The room-list screen is built from the room code and configuration only, with no hotel code.
 */
private fun createRoomScreen(key: RoomListScreen) = CalreRaScreen(key.roomCode, key.configuration)

private fun Module.declareModule() {
    // This is bound under RoomSearchState while the builder returns RoomScreenModelImpl, so
    // lookups must ask for RoomSearchState. As a factory, every lookup builds a new instance, and
    // this@factory is the definition's Scope, passed on so the builder can resolve dependencies.
    factory<RoomSearchState> { parameters ->
        createBookingPresenter(
            scope = this@factory,
            params = parameters,
        )
    }

    factory<LandeVoScreenModel> { parameters ->
        createRatesViewModel(
            scope = this@factory,
            params = parameters,
        )
    }

    factory<CondensedRoomScreenModel> { parameters ->
        createBookingViewModel(
            scope = this@factory,
            params = parameters,
        )
    }

    factory<RoomPhotoGalleryScreenModel> { parameters ->
        createGalleryViewModel(
            scope = this@factory,
            params = parameters,
        )
    }
}

// Positional parameters are read with a type check against the expected class.
private fun createBookingPresenter(scope: Scope, params: ParametersHolder) =
    RoomScreenModelImpl(
        hotelCode = params.elementAt(0, String::class),
        roomCode = params.elementAt(1, String::class),
        configuration = params.elementAt(2, RoomConfiguration::class),
        roomInfoRepository = scope.get<RoomInfoRepository>(),
        clientFileRepository = scope.get<ClientFileRepository>(),
        searchContextProvider = scope.get<SearchContextProvider>(),
        bookingContextService = scope.get<BookingContextService>(),
        benefitCodeRepository = scope.get<VoucherHolder>()
    )

/**
 * Expects hotelCode at index 0 and roomCode at index 1, so parametersOf("H1", "R7") gives
 * hotelCode "H1". Swapping the two still compiles and resolves, but the two codes get mixed up.
 */
private fun createRatesViewModel(scope: Scope, params: ParametersHolder) =
    LandeVoScreenModel(
        hotelCode = params.elementAt(0, String::class),
        roomCode = params.elementAt(1, String::class),
        searchContextProvider = scope.get<SearchContextProvider>(),
        landeVoRepository = scope.get<LandeVoApi>(),
        guestProfileService = scope.get<GuestProfileFlowService>(),
        clientFileService = scope.get<FileRepository>(),
        firebase = scope.get<Firebase>(),
    )

/**
 * Reads roomCode at index 0 and configuration at index 1, and takes no hotel code, unlike the
 * presenter and gallery builders.
 */
private fun createBookingViewModel(scope: Scope, params: ParametersHolder) =
    CondensedRoomScreenModel(
        roomCode = params.elementAt(0, String::class),
        configuration = params.elementAt(1, RoomConfiguration::class),
        repository = scope.get<CondensedRoomRepository>(),
        bookingContextService = scope.get<BookingContextService>(),
        searchContextProvider = scope.get<SearchContextProvider>(),
    )

/**
 * Uses the same hotelCode-then-roomCode order as the rates builder; only the room info repository
 * is resolved from the scope.
 */
private fun createGalleryViewModel(scope: Scope, params: ParametersHolder) =
    RoomPhotoGalleryScreenModel(
        hotelCode = params.elementAt(0, String::class),
        roomCode = params.elementAt(1, String::class),
        roomInfoRepository = scope.get<RoomInfoRepository>(),
    )
