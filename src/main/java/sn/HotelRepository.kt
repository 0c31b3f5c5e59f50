/*
 * Turns the observed search criteria into a stream of hotel-list states. Each new criteria value,
 * or each call to refresh, cancels any running load, emits Loading, then fetches hotels and merges
 * rates and tags into them. Criteria with offer details load a fixed list of hotel codes. Criteria
 * with coordinates load by radius, using a cache keyed by coordinates so a smaller radius reuses
 * earlier hotels and refetches only rates. Criteria without coordinates resolve a place and write
 * new criteria back to the provider, which re-enters the flow.
 */
package sn

import app.hotel.Brand2
import app.hotel.HotelType
import app.hotel.search.HotelSearchSource
import app.hotel.search.HotelService
import hotel.search.LocationCriteria
import hotel.search.SearchCriteria
import app.hotel.summary.HotelSummary
import app.hotel.summary.PricingState
import app.keys.PropertyKeys
import app.mvi.DataState
import app.pricing.offer.PricingModel
import app.rateplan.RatePlanClassifier
import app.search4.SearchContextProvider
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.provider.mirivex.exception.MiriVexException
import decimal.Decimal
import decimal.toDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import logging.Logger2
import poi.caller.PoiCaller
import tags.Tag
import trace.newTracedInt
import ui.displaytext.DisplayText

/**
 * Handles data fetching for the hotel list pipeline, merging hotel data with rates
 * and emitting [DataState.Content], [DataState.Error], or [DataState.Loading].
 */
class HotelRepository(
    private val searchContextProvider: SearchContextProvider,
    private val hotelService: HotelService,
    private val ratesService: HotelSearchSource,
    private val placeCaller: PoiCaller,
) {
    /**
     * SupervisorJob keeps a failed child from cancelling the scope that hosts the shared hotel
     * flow; nothing here cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Counter behind refresh; each increment yields a new number (1, 2, 3…), so the StateFlow
     * below never sees an equal value and drop it.
     */
    private val refreshTrigger = newTracedInt(0)
    private val refreshCounter = MutableStateFlow(refreshTrigger.getValue())
    /**
     * Only fetchHotelsWithCaching reads or writes these three fields. transformLatest cancels and
     * waits for the previous block before running the next, so they are not touched concurrently
     * from the flow.
     */
    private var cachedHotels: List<HotelSummary> = emptyList()
    private var cachedRadius: Decimal = Decimal.ZERO
    private var lastCoordinates: Pair<Double, Double>? = null

    /**
     * The counter value is discarded in combine; it only forces a new pass with the same criteria.
     * With WhileSubscribed(5000), collection stops five seconds after the last subscriber leaves,
     * and a later subscriber triggers a fresh pass.
     */
    val hotelsFlow: StateFlow<DataState<List<HotelSummary>>> = searchContextProvider
        .observeSearchCriteria()
        .combine(refreshCounter) { criteria, _ -> criteria }
        .transformLatest { criteria ->
            emit(DataState.Loading(emptyList()))
            // Offer details take priority; coordinates decide between a radius search and a place
            // lookup.
            if (criteria.offerDetails == null) {
                if (criteria.hasCoordinates()) {
                    val radiusOnlyResult = fetchHotelsWithCaching(criteria)
                    emit(radiusOnlyResult)
                } else {
                    // No state is emitted here. If the lookup finds nothing, the list stays in
                    // Loading until other criteria arrive.
                    lookupPlace(criteria)
                }
            } else {
                // A null hotelCodes list is passed on as an empty list, not treated as an error.
                val hotelIds = criteria.offerDetails?.hotelCodes ?: emptyList()
                val result = fetchHotels(criteria, hotelIds)
                emit(result)
            }
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = DataState.Loading(emptyList())
        )

    /**
     * Example: a first search at radius 10 fetches and caches hotels with cachedRadius 10. Radius
     * 5 at the same point filters those hotels to distance ≤ 5 and refetches only rates. Radius 15
     * refetches everything. A failed fetch leaves the cache unchanged.
     */
    private suspend fun fetchHotelsWithCaching(searchCriteria: SearchCriteria): DataState<List<HotelSummary>> {
        val currentRadius = searchCriteria.placeDetails.radiusInMiles.toDecimal()
        val currentCoordinates = searchCriteria.placeDetails.run { Pair(lat, lng) }

        // A new location invalidates the cached hotels
        if (lastCoordinates != currentCoordinates) {
            cachedHotels = emptyList()
            cachedRadius = Decimal.ZERO
            lastCoordinates = currentCoordinates
        }

        // An equal radius with a non-empty cache takes the filter path, so refresh at the same
        // radius reloads rates but not the hotel list.
        if (currentRadius > cachedRadius || cachedHotels.isEmpty()) {
            val result = fetchHotelsByCriteria(searchCriteria)
            if (result is DataState.Content) {
                cachedHotels = result.data
                cachedRadius = currentRadius
            }
            return result
        }

        // Radius shrank: reuse cached hotels within the new radius and only refresh rates
        val filteredHotels = cachedHotels.filter { hotel ->
            val distance = hotel.distance?.value
            // Hotels without a distance are always kept.
            distance == null || distance <= currentRadius
        }

        return try {
            val hotelIds = filteredHotels.map { it.id }
            val rates = fetchRates(hotelIds, searchCriteria)
            DataState.Content(mergeRates(filteredHotels, rates))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.errorWithThrowable(TAG, "Error fetching hotels", e)
            DataState.Error(emptyList())
        }
    }

    /**
     * Hotels and rates are fetched one after the other. A failure in either yields Error with an
     * empty list.
     */
    private suspend fun fetchHotels(
        searchCriteria: SearchCriteria,
        hotelIds: List<String>
    ): DataState<List<HotelSummary>> {
        return try {
            val hotels = fetchHotelsFromService(hotelIds)
            val rates = fetchRates(hotelIds, searchCriteria)
            DataState.Content(mergeRates(hotels, rates))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.errorWithThrowable(TAG, "Error fetching hotels", e)
            DataState.Error(emptyList())
        }
    }

    private suspend fun fetchHotelsByCriteria(searchCriteria: SearchCriteria): DataState<List<HotelSummary>> {
        return try {
            val hotels = fetchHotelsForPlace(searchCriteria.placeDetails)
            val hotelIds = hotels.map { it.id }
            val rates = fetchRates(hotelIds, searchCriteria)
            val mergedHotels = mergeRates(hotels, rates)
            DataState.Content(mergedHotels)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.errorWithThrowable(TAG, "Error fetching hotels", e)
            DataState.Error(emptyList())
        }
    }

    /**
     * The annotation only declares exceptions for Java callers. Kotlin callers here catch them
     * through their generic Exception handler.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    private suspend fun fetchHotelsForPlace(placeDetails: LocationCriteria): List<HotelSummary> {
        return hotelService.getHotels(
            placeDetails.lat.toDecimal(),
            placeDetails.lng.toDecimal(),
            placeDetails.radiusInMiles
        )
    }

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    private suspend fun fetchHotelsFromService(hotelIds: List<String>): List<HotelSummary> {
        return hotelService.getHotels(hotelIds)
    }

    private suspend fun fetchRates(
        hotelIds: List<String>,
        searchCriteria: SearchCriteria,
    ): List<Triple<String, Decimal, PricingModel?>> {
        return ratesService.searchHotels(
            hotelIds,
            searchCriteria
        )
    }

    /**
     * Rates are keyed by hotel id. With duplicate ids, associateBy keeps the last entry. Hotels
     * with no matching rate come back unchanged, including their previous rateStatus.
     */
    private fun mergeRates(
        hotels: List<HotelSummary>,
        rates: List<Triple<String, Decimal, PricingModel?>>
    ): List<HotelSummary> {
        // Build lookup: hotelId -> Triple(hotelId, lowestRate, pricingModel)
        val rateMap = rates.associateBy { it.first }
        return hotels.map { hotel ->
            val rateInfo = rateMap[hotel.id]
            if (rateInfo != null) {
                val (_, rate, pricing) = rateInfo
                // Extended-stay hotels, as resolved from brand and product codes, get a tag with
                // priority 0.
                val brandTags = run {
                    val tags = mutableSetOf<Tag>()

                    val brand = Brand2.of(hotel.brandCode, hotel.productCode)
                    if (brand?.hotelType == HotelType.EXTENDED_STAY) {
                        tags.add(
                            Tag(
                                label = DisplayText.of(PropertyKeys.extendedStayLabel()),
                                priorityValue = 0,
                                colors = ButtonColorsFactory.secondaryColors()
                            )
                        )
                    }

                    tags
                }

                val pricingTags = run {
                    val tags = mutableSetOf<Tag>()

                    val charges = pricing?.roomStayCharges
                    if (charges != null) {
                        // Savings are truncated to an integer before the check. For example, 0.9
                        // gives 0 and no tag, while 25.7 gives a tag showing 25.
                        charges.savings?.takeIf { it.toInt() > 0 }?.let { savingsDecimal ->
                            val savingsValue = savingsDecimal.toInt()
                            // The plan classification picks between the two savings label texts;
                            // both use priority 1.
                            val isSrd = RatePlanClassifier.isSrdOrPpcPlan(charges.ratePlanCode)
                            tags.add(
                                Tag(
                                    label = DisplayText.of(
                                        if (isSrd) PropertyKeys.srdOrPpcLabel()
                                        else PropertyKeys.standardLabel(),
                                        savingsValue
                                    ),
                                    priorityValue = 1,
                                    colors = ButtonColorsFactory.quinaryColors()
                                )
                            )
                        }

                        // The category must match "FLASH" exactly.
                        if (charges.ratePlanCategories.contains("FLASH")) {
                            tags.add(
                                Tag(
                                    label = DisplayText.of(PropertyKeys.flashDealLabel()),
                                    priorityValue = 2,
                                    colors = ButtonColorsFactory.quaternaryColors()
                                )
                            )
                        }
                    }

                    tags
                }

                // A rate entry with null pricing still sets lowestRate but marks the status
                // Failed.
                hotel.copy(
                    rateStatus = if (pricing != null) PricingState.Available(pricing) else PricingState.Failed,
                    lowestRate = rate,
                    tags = hotel.tags + pricingTags + brandTags
                )
            } else {
                hotel // keep as-is
            }
        }
    }

    private fun SearchCriteria.hasCoordinates(): Boolean {
        // A point exactly at 0,0 counts as having no coordinates and sends the criteria to
        // lookupPlace.
        return placeDetails.lat != 0.0 || placeDetails.lng != 0.0
    }

    private suspend fun lookupPlace(searchCriteria: SearchCriteria) {
        // Parts are joined with ", " even when empty. For example, a blank city gives "query, ,
        // country".
        val searchTerm = listOf(
            searchCriteria.destinationQuery,
            searchCriteria.placeDetails.city,
            searchCriteria.placeDetails.country
        ).joinToString()

        // Only the first matching place is used. With no place, the method returns without
        // changing anything.
        val firstPlace = placeCaller.searchPlacesByTerm(searchTerm).firstOrNull() ?: return

        // The POI must carry the same placeId as the chosen place; otherwise nothing is written.
        val firstPoi = placeCaller.searchPoisByPlaceId(firstPlace.placeId)
            .firstOrNull { it.placeId == firstPlace.placeId }

        if (firstPoi != null) {
            // Writing these criteria re-triggers hotelsFlow, which now has coordinates unless the
            // POI lies at 0,0.
            searchContextProvider.setSearchCriteria(
                searchCriteria.copy(
                    destinationQuery = firstPoi.displayName,
                    enteredDestinationQuery = firstPlace.displayName,
                    placeDetails = LocationCriteria(
                        id = firstPlace.placeId,
                        name = firstPlace.displayName,
                        type = firstPlace.placeType,
                        lat = firstPoi.latitude,
                        lng = firstPoi.longitude,
                        city = firstPoi.city,
                        subdivision = firstPoi.subdivision,
                        country = firstPoi.country,
                        searchText = firstPlace.displayName,
                        stateOrCountry = firstPoi.subdivision.ifEmpty { firstPoi.country }
                    )
                )
            )
        }
    }

    /**
     * Re-runs the current criteria through hotelsFlow; any in-flight load is cancelled by
     * transformLatest.
     */
    fun refresh() {
        refreshCounter.update { refreshTrigger.incrementAndGet() }
    }

    companion object {
        private const val TAG = "HotelRepository"
    }
}
