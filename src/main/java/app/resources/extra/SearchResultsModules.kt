package app.resources.extra

import cafe.adriel.voyager.core.registry.ScreenModule
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.search.filter.main.SearchFilterSpec
import chi.mobile.feature.search.filter.main.SearchFiltersScreenModel
import chi.mobile.feature.search.results.SearchResultsScreenModel
import hotels.HotelRepository
import app.hotel.search.ActualHotelService
import app.hotel.search.ActualRatesService
import app.hotel.search.HotelSearchSource
import app.hotel.search.HotelService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import routes.SearchResultsScreen

/**
 * Every binding is a factory, so each resolution builds a new instance and nothing here is shared
 * between screen models.
 */
private val searchResultsModule = module {
    factory<HotelRepository> {
        createResultsInteractor(it)
    }

    factory<HotelService> {
        createResultsService(it)
    }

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

/**
 * The registry hands the SearchResultsScreen route to this lambda; only its view type reaches the
 * feature screen.
 */
private val searchResultsScreenModule: ScreenModule = screenModule {
    register<SearchResultsScreen> { createResultsScreenState(it) }
}

private fun Scope.createResultsInteractor(parameterHolder: ParametersHolder) =
    HotelRepository(
        searchContextProvider = get(),
        service = get(),
        rateService = get(),
        communicationUseCase = get()
    )

private fun Scope.createResultsService(parameterHolder: ParametersHolder): HotelService =
    ActualHotelService(
        searchContextClient = get(),
        filterState = get(),
        client = get(),
        searchContextProvider = get()
    )

private fun Scope.createHotelSearchSource(parameterHolder: ParametersHolder): HotelSearchSource =
    ActualRatesService(
        searchClient = get(),
        providerLookupService = get()
    )

private fun Scope.createResultsScreenModel(parameterHolder: ParametersHolder) =
    SearchResultsScreenModel(
        searchContextProvider = get(),
        hotelRepository = get(),
        repo = get(),
        guestProfileRepository = get(),
        hotelSearchResultsFilterStateContract = get(),
        tracker = get()
    )

private fun Scope.createFilterPresenter(parameterHolder: ParametersHolder): SearchFiltersScreenModel {
    // The filter spec is passed in as the first injection parameter
    val (filterSpec: SearchFilterSpec) = parameterHolder
    return SearchFiltersScreenModel(
        hotelRepo = get(),
        hotelSearchResultsFilterStateContract = get(),
        searchContextProvider = get(),
        filterSpec = filterSpec
    )
}

/**
 * Fully qualified because the imported route type has the same simple name.
 */
private fun createResultsScreenState(it: SearchResultsScreen) =
    chi.mobile.feature.search.results.SearchResultsScreen(it.viewType)

/**
 * Returns the same module value on every call.
 */
fun getSearchResultsModule(): Module {
    return searchResultsModule
}

fun getSearchResultsScreenModule(): ScreenModule {
    return searchResultsScreenModule
}
