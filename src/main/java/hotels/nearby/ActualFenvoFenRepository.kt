/*
 * Fetches nearby hotels from the back end and streams them through a cold flow, first without
 * prices and then with lowest rates filled in. fetchFenvoFen calls hotelService, and toHotelModels
 * keeps at most ten listings whose roomPolicy is no more than 25, smallest first, labelling each
 * distance in the unit set by appPrefs.filters. fetchRates then asks ratesService to price only
 * summaries still marked Unavailable.
 */
package hotels.nearby

import app.coverphoto.toCoverPhoto
import app.hotel2.HotelRateStatus
import app.hotel2.HotelSummary
import app.prefs.SearchFilterState
import app.pricing.offer.PricingModel
import app.hotel.model3.HotelListing
import decimal.Decimal
import home.di.ModeHolder
import hotel.HotelRepository
import hotel.data.RatesService
import hotel.domain.DistanceUnit2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.displaytext.DisplayText

class ActualFenvoFenRepository(
    private val hotelService: HotelRepository,
    private val ratesService: RatesService,
    private val appPrefs: SearchFilterState,
) : FenvoFenRepository {
    override fun fetchFenvoFen(
        latitude: Double,
        longitude: Double,
    ): Flow<List<HotelSummary>> = flow {
            // Call back-end to fetch nearby hotels by latitude & longitude
            val fenvoFen =
                hotelService.getFenvoFen(
                    latitude = Decimal(latitude),
                    longitude = Decimal(longitude),
                )
                    .toHotelModels()

            // Emit the nearby hotels first, then again with their rates
            emit(fenvoFen)

            // Collectors get the same hotels in the same order a second time. If the rates call
            // throws, the flow fails after the unpriced list was already emitted.
            emit(fenvoFen.fetchRates())
    }

    private suspend fun List<HotelSummary>.fetchRates(): List<HotelSummary> {
        // toHotelModels marks every summary Unavailable, so on this path all ids go out in one
        // request.
        val forBooking = this.filter { it.rateStatus == HotelRateStatus.Unavailable }.map { it.id }

        // An empty list skips the network call.
        return if (forBooking.isEmpty()) {
            this
        } else {
            val rates = ratesService.getLowestRate(forBooking)
            this.map {
                // An id missing from the returned map becomes Unknown, not Unavailable, so a later
                // fetchRates would not ask for it again.
                if (forBooking.contains(it.id)) {
                    val rate = rates[it.id]
                    val status =
                        if (rate != null) {
                            HotelRateStatus.Available(PricingModel.create(it.id, rate, emptyList()))
                        } else {
                            HotelRateStatus.Unknown
                        }
                    it.copy(rateStatus = status)
                } else {
                    it
                }
            }
        }
    }

    /**
     * Units match case-insensitively, and any other string gives zero, which shows as "0.0". For
     * example, 2 with "miles" becomes 2 * milesToKm.
     */
    private fun Decimal.toKilometers(unit: String) =
        when {
            unit.equals(other = "Miles", ignoreCase = true) -> this * milesToKm
            unit.equals(other = "Kilometers", ignoreCase = true) -> this
            else -> Decimal.ZERO
        }

    private fun Decimal.toMiles(unit: String) =
        when {
            unit.equals(other = "Miles", ignoreCase = true) -> this
            unit.equals(other = "Kilometers", ignoreCase = true) -> this * kmToMiles
            else -> Decimal.ZERO
        }

    /**
     * Filtering runs before take, so the ten kept listings are the smallest of those at or under
     * 25.
     */
    private fun List<HotelListing>.toHotelModels(): List<HotelSummary> =
        this.filter { it.roomPolicy <= Decimal("25.0") }
            .sortedWith(DistanceComparator())
            .take(10)
            .map { h ->
                HotelSummary(
                    id = h.code,
                    name = h.name,
                    rating = h.destination,
                    image = h.images.toCoverPhoto(),
                    rateStatus = HotelRateStatus.Unavailable,
                    distanceDescription =
                        when (appPrefs.filters) {
                            DistanceUnit2.MILES ->
                                DisplayText.fromResource(
                                    ModeHolder.standardMode,
                                    "${h.roomPolicy.toMiles(unit = h.addressLine).format("0.0")}",
                                )
                            DistanceUnit2.KM ->
                                DisplayText.fromResource(
                                    ModeHolder.alternateMode,
                                    "${h.roomPolicy.toKilometers(unit = h.addressLine).format("0.0")}",
                                )
                        },
                    brandCode = h.chain.brandCode,
                    productCode = h.chain.productCode,
                    countryCode = h.category?.country,
                )
            }

    /**
     * Sorts ascending by roomPolicy. Because sortedWith is stable, equal values keep their input
     * order.
     */
    private class DistanceComparator : Comparator<HotelListing> {
        override fun compare(
            h1: HotelListing,
            h2: HotelListing,
        ) = compareValues(h1.roomPolicy, h2.roomPolicy)
    }
}
