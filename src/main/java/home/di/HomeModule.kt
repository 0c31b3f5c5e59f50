/*
 * Declares a Koin module that binds home-feature interfaces to concrete implementations and hands
 * it out through getModule. Each builder function pulls its collaborators from the resolving Scope
 * with get, which fails when no definition exists, so types like HotelRepository, Firebase and
 * ReservationFlowService must be registered in the same container. Definitions are lazy: nothing
 * is built until first resolved, so declaration order inside the module does not matter. Singles
 * live once per container, while GuestTagSource is a factory.
 */
package home.di

import app.analytics.client.TargetContent
import app.attribution.FeatureFlags
import app.firebase.Firebase
import com.apollographql.apollo.ApolloClient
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
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Built once when the file is first loaded, so every getModule call returns this same Module
 * instance.
 */
private val homeModule = module { declareHomeModule() }

private fun Module.declareHomeModule() {
    // As a factory, each resolution builds a new GuestTagProvider; the HomeHeroSource single keeps
    // the one made when it was first created.
    factory<GuestTagSource> { createGuestTagSource(it) }

    // Needs Firebase, FeatureFlags, TargetContent, GuestProfileFlowService and
    // GuestTagSource to be resolvable.
    single<HomeHeroSource> { createFeedbackService(it) }

    // This, the FenvoFen and the recently-viewed repositories all get the same RatesService
    // single, so they share one ActualRatesService.
    single<FavoriteHotelsRepository> { createFavoriteHotelsRepository(it) }

    single<FenvoFenRepository> { createFenvoFenRepository(it) }

    single<RecentlyViewedHotelsRepository> { createRecentlyViewedRepository(it) }

    // StaysRepository receives the ImagesService binding as its imagesService.
    single<StaysRepository> { createStaysRepository(it) }

    // ImagesService and RatesService both resolve ApolloClient, which is not declared in this
    // module.
    single<ImagesService> { createTripGateway(it) }

    single<RatesService> { createTripSyncRepository(it) }
}

private fun Scope.createGuestTagSource(
    parameters: ParametersHolder,
): GuestTagSource {
    return GuestTagProvider(
        networkLocationProvider = get(NetworkLocationProvider::class, null, null),
    )
}

/**
 * TargetContent is the only optional dependency here: getOrNull passes null when it is unbound,
 * while the other four get calls throw instead.
 */
private fun Scope.createFeedbackService(
    parameters: ParametersHolder,
): HomeHeroSource {
    return HomeHeroRepository(
        firebase = get(Firebase::class, null, null),
        featureFlags = get(FeatureFlags::class, null, null),
        adobeTargetCaller = getOrNull(TargetContent::class, null, null),
        guestProfileService = get(GuestProfileFlowService::class, null, null),
        cmsContentUtil = get(GuestTagSource::class, null, null),
    )
}

private fun Scope.createFavoriteHotelsRepository(
    parameters: ParametersHolder,
): FavoriteHotelsRepository {
    return ActualFavoriteHotelsRepository(
        hotelService = get(HotelRepository::class, null, null),
        ratesService = get(RatesService::class, null, null),
    )
}

/**
 * Unlike the favorite and recently-viewed builders, this one also needs SearchFilterState, passed
 * as appPrefs.
 */
private fun Scope.createFenvoFenRepository(
    parameters: ParametersHolder,
): FenvoFenRepository {
    return ActualFenvoFenRepository(
        hotelService = get(HotelRepository::class, null, null),
        ratesService = get(RatesService::class, null, null),
        appPrefs = get(SearchFilterState::class, null, null),
    )
}

private fun Scope.createRecentlyViewedRepository(
    parameters: ParametersHolder,
): RecentlyViewedHotelsRepository {
    return ActualRecentlyViewedHotelsRepository(
        hotelService = get(HotelRepository::class, null, null),
        ratesService = get(RatesService::class, null, null),
    )
}

/**
 * Resolving this also builds the ImagesService single, and through it resolves ApolloClient, on
 * first use.
 */
private fun Scope.createStaysRepository(
    parameters: ParametersHolder,
): StaysRepository {
    return ActualStaysRepository(
        staysService = get(ReservationFlowService::class, null, null),
        imagesService = get(ImagesService::class, null, null),
    )
}

private fun Scope.createTripGateway(
    parameters: ParametersHolder,
): ImagesService {
    return ActualImagesService(
        apolloClient = get(ApolloClient::class, null, null),
    )
}

/**
 * First built when any of the three hotel repositories is resolved; needs ProviderLookupApi
 * besides ApolloClient.
 */
private fun Scope.createTripSyncRepository(
    parameters: ParametersHolder,
): RatesService {
    return ActualRatesService(
        apolloClient = get(ApolloClient::class, null, null),
        configsService = get(ProviderLookupApi::class, null, null),
    )
}

/**
 * Returns the module without creating anything; bindings are instantiated only when the container
 * first resolves them.
 */
fun getModule(): Module {
    return homeModule
}
