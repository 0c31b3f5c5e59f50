/*
 * Registers the hotel search results feature with Koin and Voyager. Each of the five factories
 * builds a new object on every resolution and fills constructor arguments with get(), so
 * SearchResultsScreenModel and SearchFiltersScreenModel pull in a HotelRepository, which in turn
 * pulls in a HotelService built here. Only the filter model needs a caller-supplied parameter, a
 * FilterSpec. The screen module turns a SearchResultsScreen route into the feature screen for its
 * view type.
 */
package app.resources.extra

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.search.filter.main.FilterSpec
import chi.mobile.feature.search.filter.main.SearchFiltersScreenModel
import chi.mobile.feature.search.results.SearchResultsScreenModel
import sn.HotelRepository
import app.hotel.search.ActualHotelService
import app.hotel.search.ActualRatesService
import app.hotel.search.HotelSearchSource
import app.hotel.search.HotelService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.model.SearchResultsScreen

private val searchResultsModule = module {
    factory<HotelRepository> {
        createResultsInteractor(it)
    }

    factory<HotelService> {
        createResultsService(it)
    }

    // Requests for HotelSearchSource are served by ActualRatesService, not by a class of that
    // name.
    factory<HotelSearchSource> {
        createHotelSearchSource(it)
    }

    factory<SearchResultsScreenModel> {
        createResultsScreenModel(it)
    }

    factory<SearchFiltersScreenModel> {
        createFilterPresenter(it)
    }
}

private val searchResultsScreenModule: ScreenRegistry.() -> Unit = screenModule {
    register<SearchResultsScreen> { createResultsScreenState(it) }
}

/**
 * The parameter holder is ignored, and all four arguments are resolved from the container by their
 * declared types.
 */
private fun Scope.createResultsInteractor(parameterHolder: ParametersHolder) =
    HotelRepository(
        searchContextProvider = get(),
        hotelService = get(),
        ratesService = get(),
        placeCaller = get()
    )

private fun Scope.createResultsService(parameterHolder: ParametersHolder): HotelService =
    ActualHotelService(
        apolloClient = get(),
        appPrefs = get(),
        clientFileRepository = get(),
        searchContextProvider = get()
    )

private fun Scope.createHotelSearchSource(parameterHolder: ParametersHolder): HotelSearchSource =
    ActualRatesService(
        apolloClient = get(),
        configsService = get()
    )

private fun Scope.createResultsScreenModel(parameterHolder: ParametersHolder) =
    SearchResultsScreenModel(
        searchContextProvider = get(),
        hotelRepository = get(),
        hotelService = get(),
        guestProfileService = get(),
        appPrefs = get(),
        adobe = get()
    )

/**
 * Resolving this model without a FilterSpec parameter fails at the destructuring, since the spec
 * is read by position.
 */
private fun Scope.createFilterPresenter(parameterHolder: ParametersHolder): SearchFiltersScreenModel {
    // The filter spec is passed in as the first injection parameter
    val (filterSpec: FilterSpec) = parameterHolder
    return SearchFiltersScreenModel(
        hotelRepository = get(),
        appPrefs = get(),
        searchContextProvider = get(),
        initialValues = filterSpec
    )
}

/**
 * The name is fully qualified because the imported app.model.SearchResultsScreen already takes the
 * short name, and only viewType is carried over from the route.
 */
private fun createResultsScreenState(it: SearchResultsScreen) =
    chi.mobile.feature.search.results.SearchResultsScreen(it.viewType)

fun getSearchResultsModule(): Module {
    return searchResultsModule
}

fun getSearchResultsScreenModule(): ScreenRegistry.() -> Unit {
    return searchResultsScreenModule
}
