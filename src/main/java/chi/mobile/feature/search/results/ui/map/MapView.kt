/*
 * Shows the search results as a map with a marker at the search center and a pin for each matched
 * hotel, above a horizontal pager of hotel cards that stays in step with the selected pin. Tapping
 * a pin selects that hotel, animates the camera to it and scrolls the pager to its index. Settling
 * on a page selects that page's hotel and, once the first fit-to-bounds zoom has finished, moves
 * the camera to it. The measured height of the card strip is shared as bottom padding for both the
 * map and the map-type button. Search criteria from SearchContextProvider set the map center and
 * clear the selection when they change, and the search button writes new criteria built from the
 * camera position.
 */
package chi.mobile.feature.search.results.ui.map

import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.feature.search.results.SearchResultsState
import chi.mobile.feature.search.results.SearchResultsStrings
import chi.mobile.feature.search.results.ui.common.PropertyCardMap
import chi.mobile.ui.map.DynamicMap
import chi.mobile.ui.map.MapType
import chi.mobile.ui.map.rememberMapState
import app.ui.text2.Text as ChoiceText
import hotel.search.LocationCriteria
import decimal.Decimal
import decimal.RoundingStrategy
import distance.formatDistance
import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2
import poi.caller.PoiCaller
import app.hotel.summary.HotelSummary
import app.hotel.summary.PricingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import marker.MapMarker
import marker.MapMarkerData
import app.format.formatNumber
import app.format.formatCurrency
import app.model.PropertyScreen
import org.koin.compose.koinInject
import app.brand.BrandMapPin
import app.pricing.offer.StayPriceOption
import androidx.compose.ui.res.stringResource
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPadding
import ui.displaytext.DisplayText
import displaytext.toDisplayText
import ia.ChoiceTheme
import app.search4.SearchContextProvider

/**
 * Owns the state shared by the map and the card strip: the selected hotel, the pager state, the
 * measured strip height and the flags that gate the overlay controls and camera following.
 */
@Composable
fun MapView(
    viewState: SearchResultsState,
    modifier: Modifier = Modifier,
) {
    // Read here and passed down so the cards in MapViewBottomContent can open the property screen.
    val actionHandler = LocalActionHandler.current
    val scope = rememberCoroutineScope()
    // This single provider is read for the current criteria, written by the search button, and
    // handed to the bottom content for card taps and the no-results message.
    val viewModel: SearchContextProvider = koinInject()
    // getSearchCriteria() seeds the state, so the first frame already has a place to center on
    // before the flow emits.
    val searchCriteria by viewModel.observeSearchCriteria().collectAsState(viewModel.getSearchCriteria())
    // Keyed on searchCriteria, so new criteria, such as those written by the search button, yield
    // a new center from their placeDetails lat and lng.
    val mapCenter by remember(searchCriteria) {
        derivedStateOf {
            CameraPosition2(LatLng2(searchCriteria.placeDetails.lat, searchCriteria.placeDetails.lng))
        }
    }
    val mapState = rememberMapState(mapCenter)
    // Flipped by DynamicMap's load callback. Until then none of the overlay controls, the card
    // strip or the camera effects are composed.
    var isMapLoaded by remember {
        mutableStateOf(false)
    }
    // Set once the camera has been fitted to the hotels; from then on the camera follows the pager.
    var isInitialZoomDone by remember {
        mutableStateOf(false)
    }
    // rememberUpdatedState lets the pin click coroutines read the current hotel list rather than
    // the one captured when the lambda was created.
    val hotels by rememberUpdatedState(viewState.matchedHotels)
    // Keyed on searchCriteria, so a new search starts with no hotel selected.
    var selectedHotel by remember(searchCriteria) {
        mutableStateOf<HotelSummary?>(null)
    }
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Filled in by onSizeChanged on the bottom Box. It stays at zero until the strip is
        // measured, so the first frame pads nothing.
        var bottomContentSize by remember {
            mutableStateOf(IntSize.Zero)
        }
        // The page count is a lambda reading matchedHotels.size, so the pager follows list changes
        // without being recreated.
        val pagerState = rememberPagerState(pageCount = { viewState.matchedHotels.size })
        // The arguments are the map state, the modifier, the load callback and bottom padding
        // equal to the card strip height converted from pixels to dp.
        DynamicMap(
            mapState,
            Modifier.fillMaxSize().testTag("MapView"),
            { isMapLoaded = true },
            PaddingValues(bottom = with(LocalDensity.current) { bottomContentSize.height.toDp() }),
        ) {
            MapMarker(MapMarkerData("center", mapCenter.target)) {
                Icon(Icons.Filled.LocationOn, contentDescription = null)
            }
            // The selected hotel is sorted last so that its pin is drawn on top.
            val sortedHotels by remember(viewState.matchedHotels, selectedHotel) {
                derivedStateOf {
                    // compareBy on a Boolean sorts false before true, and sortedWith is stable.
                    // For hotels [A, B, C] with B selected, the order becomes [A, C, B] and the
                    // others keep their relative order.
                    viewState.matchedHotels.sortedWith(compareBy<HotelSummary> { it.id == selectedHotel?.id })
                }
            }
            sortedHotels.forEach { hotel ->
                val hotelId = hotel.id
                // Each hotel marker is keyed by its hotel id. The third field marks whether this
                // hotel is the selected one.
                MapMarker(
                    MapMarkerData(
                        hotelId,
                        LatLng2(hotel.lat.toDouble(), hotel.lng.toDouble()),
                        selectedHotel == hotel,
                    ),
                    {
                        val position = LatLng2(hotel.lat.toDouble(), hotel.lng.toDouble())
                        // The selection is set synchronously, so the pin highlights before either
                        // animation starts.
                        selectedHotel = hotel
                        // The camera animation and the pager scroll run in separate coroutines, so
                        // neither waits for the other.
                        scope.launch {
                            mapState.animateCamera(position)
                        }
                        scope.launch {
                            // The index is found by id in the latest list. If the hotel is gone,
                            // the result is -1 and the scroll is skipped. When the scroll does
                            // happen, the page collector below fires and sets the same selection
                            // again.
                            val index = hotels.indexOfFirst { it.id == hotelId }
                            if (index >= 0) {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    },
                ) {
                    BrandMapPin(
                        hotel.brandCode,
                        hotel.productCode,
                        hotel.countryCode,
                        {
                            // A price label is built only when the rate status is Available. Any
                            // other status renders empty text, and the pin receives false for its
                            // availability flag.
                            val rateStatus = hotel.rateStatus
                            if (rateStatus is PricingState.Available) {
                                // Standard prices are rounded up to whole units and then
                                // currency-formatted, so 129.20 shows as 130. Every points variant
                                // divides the points by 1000, rounds up and formats without units,
                                // so 25,500 points shows as 26. PointsOrPointsPlusCash uses the
                                // points of its pointsOnly option.
                                val priceText = when (val price = rateStatus.pricing.nightlyRateModel) {
                                    is StayPriceOption.Standard -> price.amount
                                        .withScale(0, RoundingStrategy.Ceiling)
                                        .formatCurrency(price.currency)

                                    is StayPriceOption.Points -> DisplayText.joinArray(
                                        arrayOf(
                                            price.points
                                                .divide(Decimal("1000"), RoundingStrategy.Ceiling)
                                                .formatNumber(showUnits = false),
                                            "".toDisplayText(),
                                        ),
                                        DisplayText.none,
                                    )

                                    is StayPriceOption.PointsPlusCash -> DisplayText.joinArray(
                                        arrayOf(
                                            price.points
                                                .divide(Decimal("1000"), RoundingStrategy.Ceiling)
                                                .formatNumber(showUnits = false),
                                            "".toDisplayText(),
                                        ),
                                        DisplayText.none,
                                    )

                                    is StayPriceOption.PointsOrPointsPlusCash -> DisplayText.joinArray(
                                        arrayOf(
                                            price.pointsOnly.points
                                                .divide(Decimal("1000"), RoundingStrategy.Ceiling)
                                                .formatNumber(showUnits = false),
                                            "".toDisplayText(),
                                        ),
                                        DisplayText.none,
                                    )
                                }
                                ChoiceText(priceText, style = ChoiceTheme.typography.labelMedium)
                            } else {
                                ChoiceText("", style = ChoiceTheme.typography.labelMedium)
                            }
                        },
                        Modifier.testTag(if (selectedHotel != null) "SelectedHotelPin" else "HotelMapPin"),
                        hotel.rateStatus is PricingState.Available,
                        selectedHotel == hotel,
                    )
                }
            }
        }
        // The controls, the card strip and both camera effects are composed only after the map
        // reports it has loaded.
        if (isMapLoaded) {
            Row(
                modifier = Modifier.align(Alignment.TopEnd).screenPadding(),
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
            ) {
                // The search button is offered only when isTrafficEnabled() returns true for the
                // current map state.
                if (mapState.isTrafficEnabled()) {
                    val geocodingRepository: PoiCaller = koinInject()
                    ChoiceSecondarySystemButton(
                        onClick = {
                            scope.launch {
                                // runCatching turns any lookup failure into a null place. The
                                // name, city and subdivision then fall back to empty strings,
                                // while the camera target is still used for lat and lng.
                                val place = runCatching {
                                    geocodingRepository.getPlaceDetails(
                                        mapState.cameraPosition.target.lat,
                                        mapState.cameraPosition.target.lng,
                                        listOf("city", "airport", "postal_area"),
                                    )
                                }.getOrNull()
                                // The new criteria reach this screen through
                                // observeSearchCriteria. When they arrive, mapCenter is recomputed
                                // and selectedHotel is cleared, because both are keyed on
                                // searchCriteria.
                                viewModel.setSearchCriteria(
                                    searchCriteria.copy(
                                        destinationQuery = place?.city ?: "",
                                        placeDetails = LocationCriteria(
                                            name = place?.displayName ?: "",
                                            city = place?.city ?: "",
                                            subdivision = place?.subdivision ?: "",
                                            lat = mapState.cameraPosition.target.lat,
                                            lng = mapState.cameraPosition.target.lng,
                                        ),
                                    ),
                                )
                            }
                        },
                        size = MenuSize.Small,
                    ) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                }
                ChoiceIconButton(
                    onClick = {
                        scope.launch {
                            mapState.awaitLoaded()
                        }
                    },
                    colors = ChoiceIconButtonDefaults.iconButtonColors(),
                    shape = ChoiceIconButtonDefaults.RoundShape,
                ) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
            // The button toggles between the two map types the when covers, Street and Hybrid. Its
            // bottom padding uses the same strip height as the map, so it stays above the cards.
            ChoiceSecondarySystemButton(
                onClick = {
                    mapState.setMapType(
                        when (mapState.type) {
                            MapType.Street -> MapType.Hybrid
                            MapType.Hybrid -> MapType.Street
                        },
                    )
                },
                modifier = Modifier
                    .horizontalScreenPadding()
                    .padding(
                        PaddingValues(bottom = with(LocalDensity.current) { bottomContentSize.height.toDp() }),
                    )
                    .align(Alignment.BottomEnd)
                    .testTag("SatelliteViewBTN"),
                size = MenuSize.Small,
            ) {
                // The label names the type that a tap will switch to, not the current one.
                ChoiceText(
                    when (mapState.type) {
                        MapType.Street -> DisplayText.resource(SearchResultsStrings.satelliteViewLabel)
                        MapType.Hybrid -> DisplayText.resource(SearchResultsStrings.streetViewLabel)
                    },
                )
            }
            // Two cards side by side on wide screens, one card otherwise.
            val cardWidth = if (maxWidth >= 720.dp) {
                (maxWidth - ChoiceTheme.spacing.medium * 2 - ChoiceTheme.spacing.small * 2) * 0.5f -
                    ChoiceTheme.spacing.medium * 2
            } else {
                // With medium as m and small as s, a wide screen gives (maxWidth − 2m − 2s) × 0.5
                // − 2m. With m = 16dp and s = 8dp, 800dp gives (800 − 32 − 16) × 0.5 − 32 = 344dp.
                // On a narrow screen the width is maxWidth − 4m − 2s, so 400dp gives 400 − 64 − 16
                // = 320dp.
                maxWidth - ChoiceTheme.spacing.medium * 4 - ChoiceTheme.spacing.small * 2
            }
            // Measuring this Box feeds bottomContentSize, which pads both the map and the map-type
            // button.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { bottomContentSize = it }
                    .fillMaxWidth(),
            ) {
                MapViewBottomContent(viewState, pagerState, cardWidth, viewModel, actionHandler)
            }
            // The bounds padding is converted to pixels because animateToBounds takes it as an
            // Int.
            val boundsPaddingPx = with(LocalDensity.current) { ChoiceTheme.spacing.large.roundToPx() }
            // Each new hotel list refits the camera to every hotel's position. The flag is raised
            // 300 ms after the fit returns, so before that the page collector selects hotels
            // without moving the camera. The flag is never reset, so later lists keep following
            // the pager.
            LaunchedEffect(hotels) {
                mapState.animateToBounds(
                    hotels.map { LatLng2(it.lat.toDouble(), it.lng.toDouble()) },
                    boundsPaddingPx,
                )
                delay(300L)
                isInitialZoomDone = true
            }
            // snapshotFlow emits the current page at once and then on each change, so page 0's
            // hotel is selected as soon as this starts. getOrNull skips pages beyond a shrunk or
            // empty list. The effect restarts whenever the hotel list changes.
            LaunchedEffect(pagerState, hotels) {
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    val hotel = hotels.getOrNull(page) ?: return@collect
                    selectedHotel = hotel
                    if (isInitialZoomDone) {
                        mapState.moveCamera(LatLng2(hotel.lat.toDouble(), hotel.lng.toDouble()))
                    }
                }
            }
        }
    }
}

/**
 * Renders nothing while the state is Loading. An empty result shows a no-results card, and any
 * other result shows a pager with one fixed-width card per matched hotel.
 */
@Composable
private fun MapViewBottomContent(
    viewState: SearchResultsState,
    pagerState: PagerState,
    cardWidth: Dp,
    viewModel: SearchContextProvider,
    actionHandler: ActionHandler,
) {
    if (viewState !is SearchResultsState.Loading) {
        if (viewState.matchedHotels.isEmpty()) {
            ChoiceCard(
                modifier = Modifier
                    .navigationBarsPadding()
                    .horizontalScreenPadding()
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Filtered searches get a message about the filters. Unfiltered ones
                        // explain that nothing was found within the search radius.
                        if (viewState.isFiltered) {
                            ChoiceText(
                                stringResource(SearchResultsStrings.noResultsWithFiltersTitle),
                                style = ChoiceTheme.typography.titleMedium,
                            )
                            ChoiceText(
                                stringResource(SearchResultsStrings.noResultsWithFiltersMessage),
                                style = ChoiceTheme.typography.bodyMedium,
                            )
                        } else {
                            ChoiceText(
                                stringResource(SearchResultsStrings.noResultsTitle),
                                style = ChoiceTheme.typography.titleMedium,
                            )
                            // The radius comes from getSearchCriteria() at composition time, not
                            // from an observed state.
                            ChoiceText(
                                stringResource(
                                    SearchResultsStrings.noResultsInRadiusMessage,
                                    formatDistance(viewModel.getSearchCriteria().placeDetails.radiusInMiles),
                                ),
                                style = ChoiceTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }
        } else {
            // The pager's measured size is used as the minimum height of each card, so cards are
            // stretched to the pager's height once it has been measured. Before that it is zero
            // and adds no constraint.
            var cardSize by remember {
                mutableStateOf(IntSize.Zero)
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(vertical = 8.dp)
                    .onSizeChanged { cardSize = it },
                contentPadding = PaddingValues(horizontal = ChoiceTheme.spacing.medium),
                pageSize = PageSize.Fixed(cardWidth),
                beyondViewportPageCount = pagerState.pageCount,
                pageSpacing = 8.dp,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(pagerState.pageCount),
                ),
            ) { page ->
                PropertyCardMap(
                    viewState.matchedHotels[page],
                    {
                        viewModel.setPromoCode(viewState.matchedHotels[page].id)
                        // If tracker() returns null, tracking is skipped. The event name carries
                        // the page index, for example PropName_2 for the third card. Navigation to
                        // the property screen follows with the hotel's id.
                        AnalyticsProvider.tracker("SearchResults")?.track("PropName_$page")
                        actionHandler.handleOpenAppScreen(
                            PropertyScreen(viewState.matchedHotels[page].id),
                        )
                    },
                    Modifier
                        .width(cardWidth)
                        .heightIn(min = with(LocalDensity.current) { cardSize.height.toDp() })
                        .testTag("MapBottomHotelCard"),
                )
            }
        }
    }
}
