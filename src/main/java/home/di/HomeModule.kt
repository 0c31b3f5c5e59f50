package home.di

import app.analytics.client.TargetContent
import app.attribution.FeatureFlags
import app.firebase.FirebaseService
import app.graphql.GraphQlClient
import app.guestprofile.GuestProfileFlowService
import app.brivatec.GuestTagProvider
import app.brivatec.GuestTagSource
import app.prefs.SearchFilterState
import app.provider.ProviderLookupApi
import app.reservation2.ReservationFlowService
import chi.mobile.feature.home.data.hotel.recentlyviewed.repo.ActualRecentlyViewedHotelsRepository
import chi.mobile.feature.home.data.hotel.recentlyviewed.repo.RecentlyViewedHotelsRepository
import chi.mobile.feature.home.data.stays.repo.ActualStaysRepository
import chi.mobile.feature.home.data.stays.repo.StaysRepository
import favorite.hotels.repo.ActualFavoriteHotelsRepository
import favorite.hotels.repo.FavoriteHotelsRepository
import homehero.HomeHeroRepository
import homehero.HomeHeroSource
import hotel.HotelRepository
import hotel.data.ActualImagesService
import hotel.data.ActualRatesService
import hotel.data.ImagesService
import hotel.data.RatesService
import hotels.nearby.ActualFenvoFenRepository
import hotels.nearby.FenvoFenRepository
import location.network.NetworkLocationProvider
import app.di.ext.module

/**
 * Built once; getModule always returns this same instance.
 */
private val homeModule = module { declareHomeModule() }

private fun mn0.a_2.declareHomeModule() {
    // Only this binding uses factory; every other declaration here uses single. HomeHeroRepository
    // below resolves it.
    factory<GuestTagSource> { createGuestTagSource(it) }

    // Needs FirebaseService, FeatureFlags, TargetContent, GuestProfileFlowService and
    // GuestTagSource to be resolvable.
    single<HomeHeroSource> { createFeedbackService(it) }

    // The favorite, nearby and recently viewed repositories all resolve HotelRepository and
    // RatesService. RatesService is declared at the end of this module.
    single<FavoriteHotelsRepository> { createFavoriteHotelsRepository(it) }

    single<FenvoFenRepository> { createFenvoFenRepository(it) }

    single<RecentlyViewedHotelsRepository> { createRecentlyViewedRepository(it) }

    // StaysRepository receives the ImagesService binding as its matchingHotelResolver.
    single<StaysRepository> { createStaysRepository(it) }

    // ImagesService and RatesService both resolve GraphQlClient, which is not declared in this
    // module.
    single<ImagesService> { createTripGateway(it) }

    single<RatesService> { createTripSyncRepository(it) }
}

private fun sn0.b_2.createGuestTagSource(
    parameters: on0.a_2,
): GuestTagSource {
    return GuestTagProvider(
        locationProvider = e(NetworkLocationProvider::class, null, null),
    )
}

private fun sn0.b_2.createFeedbackService(
    parameters: on0.a_2,
): HomeHeroSource {
    return HomeHeroRepository(
        firebase = e(FirebaseService::class, null, null),
        featureFlags = e(FeatureFlags::class, null, null),
        targetContent = m(TargetContent::class, null, null),
        profileService = e(GuestProfileFlowService::class, null, null),
        guestTagSource = e(GuestTagSource::class, null, null),
    )
}

private fun sn0.b_2.createFavoriteHotelsRepository(
    parameters: on0.a_2,
): FavoriteHotelsRepository {
    return ActualFavoriteHotelsRepository(
        hotelRepository = e(HotelRepository::class, null, null),
        ratesService = e(RatesService::class, null, null),
    )
}

private fun sn0.b_2.createFenvoFenRepository(
    parameters: on0.a_2,
): FenvoFenRepository {
    // Also reads SearchFilterState, unlike the other two hotel repositories.
    return ActualFenvoFenRepository(
        hotelRepository = e(HotelRepository::class, null, null),
        ratesService = e(RatesService::class, null, null),
        searchFilterState = e(SearchFilterState::class, null, null),
    )
}

private fun sn0.b_2.createRecentlyViewedRepository(
    parameters: on0.a_2,
): RecentlyViewedHotelsRepository {
    return ActualRecentlyViewedHotelsRepository(
        hotelRepository = e(HotelRepository::class, null, null),
        ratesService = e(RatesService::class, null, null),
    )
}

private fun sn0.b_2.createStaysRepository(
    parameters: on0.a_2,
): StaysRepository {
    return ActualStaysRepository(
        reservationFlowService = e(ReservationFlowService::class, null, null),
        matchingHotelResolver = e(ImagesService::class, null, null),
    )
}

private fun sn0.b_2.createTripGateway(
    parameters: on0.a_2,
): ImagesService {
    return ActualImagesService(
        apolloClient = e(GraphQlClient::class, null, null),
    )
}

private fun sn0.b_2.createTripSyncRepository(
    parameters: on0.a_2,
): RatesService {
    // Also needs ProviderLookupApi, which is not declared in this module.
    return ActualRatesService(
        apolloClient = e(GraphQlClient::class, null, null),
        providerService = e(ProviderLookupApi::class, null, null),
    )
}

fun getModule(): mn0.a_2 {
    return homeModule
}
