/*
 * Registers the base search flow with Koin and Voyager: the destination, recent search and
 * recently searched destination services, and the screen models for the main search, destination,
 * clarification, dates, rate and recently viewed hotels screens. Each factory creates a new
 * instance per request, so the services bound here are built anew for each model that asks for
 * them and no state is shared through this module. Four factories read caller parameters by
 * position: the main search model takes a PermissionsController, clarification a String query,
 * dates a DateSelection, and rate a rate code followed by a TravelType. The screen module maps two
 * route types to feature screens.
 */
package app.resources.extra

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import calendar.DateSelection
import chi.mobile.feature.search.base.SearchScreenModel
import chi.mobile.feature.search.base.ActualSearchScreenModel
import chi.mobile.feature.search.base.service.RecentSearchesService
import chi.mobile.feature.search.base.service.RecentSearchesServiceImpl
import chi.mobile.feature.search.dates.SearchDatesScreenModel
import chi.mobile.feature.search.dates.SearchDatesScreenModelImpl
import chi.mobile.feature.search.destination.base.ActualSearchDestinationScreenModel
import chi.mobile.feature.search.destination.base.SearchDestinationViewModel
import chi.mobile.feature.search.destination.base.service.ActualRecentlySearchedDestinationService
import chi.mobile.feature.search.destination.base.service.PoiService
import chi.mobile.feature.search.destination.base.service.RecentlySearchedDestinationService
import chi.mobile.feature.search.destination.clarification.ActualSearchClarificationScreenModel
import chi.mobile.feature.search.destination.clarification.SearchClarificationViewModel
import chi.mobile.feature.search.rate.ActualSearchRateScreenModel
import chi.mobile.feature.search.rate.SearchRateScreenModel
import chi.mobile.feature.search.recentlyviewed.ActualRecentlyViewedHotelsScreenModel
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotelsScreen
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotelsScreenModel
import dev.icerock.moko.permissions.PermissionsController
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import hotel.search.TravelType
import app.model.SearchScreen
import routes.SummaryOfChargesSection

private val searchModule = module {
    factory<PoiService> {
        createDestinationServiceBase(it)
    }

    factory<RecentlySearchedDestinationService> {
        createDestinationSearchService(it)
    }

    factory<RecentSearchesService> {
        createBaseSearchService(it)
    }

    factory<SearchScreenModel> {
        createSearchScreen(it)
    }

    factory<SearchDestinationViewModel> {
        createDestinationScreen(it)
    }

    factory<SearchClarificationViewModel> {
        createClarificationScreen(it)
    }

    factory<SearchDatesScreenModel> {
        createDatesScreen(it)
    }

    factory<SearchRateScreenModel> {
        createRateScreen(it)
    }

    factory<RecentlyViewedHotelsScreenModel> {
        createRecentlyViewedScreen(it)
    }
}

private val searchScreenModule: ScreenRegistry.() -> Unit = screenModule {
    register<SearchScreen> { createBaseScreenState(it) }
    register<SummaryOfChargesSection> { createRecentlyViewedScreenState(it) }
}

fun getSearchModule(): Module {
    return searchModule
}

fun getSearchScreenModule(): ScreenRegistry.() -> Unit {
    return searchScreenModule
}

/**
 * Each service factory ignores its parameter holder and takes its single dependency from the
 * container.
 */
private fun Scope.createDestinationServiceBase(parameterHolder: ParametersHolder): PoiService =
    PoiService(
        caller = get()
    )

private fun Scope.createDestinationSearchService(parameterHolder: ParametersHolder): RecentlySearchedDestinationService =
    ActualRecentlySearchedDestinationService(
        storedPreferences = get()
    )

private fun Scope.createBaseSearchService(parameterHolder: ParametersHolder): RecentSearchesService =
    RecentSearchesServiceImpl(
        store = get()
    )

/**
 * The return type is the concrete model, but it is bound and resolved as
 * SearchScreenModel.
 */
private fun Scope.createSearchScreen(parameterHolder: ParametersHolder): ActualSearchScreenModel {
    // Supplied by the caller as the first injection parameter
    val (navigator: PermissionsController) = parameterHolder
    // The PermissionsController from the parameters is handed in as navigator, and the other nine
    // arguments come from the container, three of them being the services bound at the top of this
    // module.
    return ActualSearchScreenModel(
        navigator = navigator,
        dataSource = get(),
        firebase = get(),
        locationManager = get(),
        clientFileRepository = get(),
        hotelRepository = get(),
        poiService = get(),
        recentSearchesService = get(),
        recentlySearchedDestinationService = get(),
        guestProfileFlowService = get()
    )
}

/**
 * This model takes no caller parameters, and its six dependencies, including PoiService and
 * RecentlySearchedDestinationService from this module, are resolved by type.
 */
private fun Scope.createDestinationScreen(parameterHolder: ParametersHolder) =
    ActualSearchDestinationScreenModel(
        poiService = get(),
        guestProfileService = get(),
        hotelService = get(),
        staysService = get(),
        configsService = get(),
        recentlySearchedDestinationService = get()
    )

private fun Scope.createClarificationScreen(parameterHolder: ParametersHolder): ActualSearchClarificationScreenModel {
    // The first injection parameter is the query text, and it becomes the model's searchText.
    val (query: String) = parameterHolder
    return ActualSearchClarificationScreenModel(
        searchText = query,
        poiService = get()
    )
}

private fun Scope.createDatesScreen(parameterHolder: ParametersHolder): SearchDatesScreenModelImpl {
    // The caller's DateSelection is the model's only input, so nothing is taken from the
    // container.
    val (dateSelection: DateSelection) = parameterHolder
    return SearchDatesScreenModelImpl(
        dateSelection = dateSelection
    )
}

private fun Scope.createRateScreen(parameterHolder: ParametersHolder): ActualSearchRateScreenModel {
    // The selected rate code and travel type are passed in as the first two injection parameters
    val (rateCode: String, type: TravelType) = parameterHolder
    // Parameters are read by position, so callers must pass the rate code before the travel type,
    // and the remaining five arguments are resolved from the container.
    return ActualSearchRateScreenModel(
        rateCode = rateCode,
        travelType = type,
        firebase = get(),
        configsService = get(),
        guestProfileService = get(),
        clientFileRepository = get(),
        benefitCodeRepository = get()
    )
}

private fun Scope.createRecentlyViewedScreen(parameterHolder: ParametersHolder) =
    ActualRecentlyViewedHotelsScreenModel(
        hotelService = get()
    )

/**
 * The qualified name avoids a clash with the imported app.model.SearchScreen, and the route's
 * configuration and displayOptions pass straight to the screen.
 */
private fun createBaseScreenState(it: SearchScreen) =
    chi.mobile.feature.search.base.SearchScreen(it.configuration, it.displayOptions)

/**
 * The SummaryOfChargesSection route's contents are never read, and each lookup builds a new
 * RecentlyViewedHotelsScreen.
 */
private fun createRecentlyViewedScreenState(it: SummaryOfChargesSection) =
    RecentlyViewedHotelsScreen()
