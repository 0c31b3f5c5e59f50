/*
 * Turns the five most recently viewed hotels from the hotel repository into HotelSummary items,
 * then attaches lowest rates from the rates service. Each observed list goes through toHotels, is
 * emitted without rates, then passes through fetchRates and is emitted again with rates. toHotels
 * and fetchRates share no state.
 */
package chi.mobile.feature.home.data.hotel.recentlyviewed.repo

import app.coverphoto.toCoverPhoto
import hotel.HotelRepository
import app.hotel.model3.HotelSummaryBase
import app.pricing.offer.PricingModel
import hotel.data.RatesService
import app.hotel2.HotelRateStatus
import app.hotel2.HotelSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal class ActualRecentlyViewedHotelsRepository(
    private val hotelService: HotelRepository,
    private val ratesService: RatesService,
) : RecentlyViewedHotelsRepository {

    // Emits the hotels without rates first, then again with the fetched rates attached.
    private val hotelsFlow: Flow<List<HotelSummary>> =
        hotelService.observeRecentlyViewedHotels(maxCount = 5).transform { hotels ->
            if (hotels.isEmpty()) {
                // An empty list emits once and makes no rate request.
                emit(emptyList())
                return@transform
            }

            // The emitted hotels come from the observed list, all Unavailable.
            val recentHotels = toHotels(hotels)
            emit(recentHotels)

            // The next upstream list is not handled until this lookup and its emit finish.
            val enrichedHotels = fetchRates(hotels = recentHotels)
            emit(enrichedHotels)
        }

    private suspend fun fetchRates(
        hotels: List<HotelSummary>
    ): List<HotelSummary> {
        // Because toHotels marks every hotel Unavailable, this normally selects every id.
        val hotelsToLoad = hotels.filter {
            it.rateStatus == HotelRateStatus.Unavailable
        }.map { it.id }

        if (hotelsToLoad.isEmpty()) {
            return hotels
        }

        // One batched request covers all selected ids.
        val hotelRates = ratesService.getLowestRate(hotelIds = hotelsToLoad)

        return hotels.map { hotel ->
            if (hotel.id !in hotelsToLoad) {
                hotel
            } else {
                // A hotel missing from the result becomes Unknown, not Unavailable, so a later
                // pass would not request it again.
                val rate = hotelRates[hotel.id]

                hotel.copy(
                    rateStatus = if (rate != null) {
                        // The pricing model gets no fees, only the room stay charges.
                        HotelRateStatus.Available(
                            PricingModel.create(
                                hotelId = hotel.id,
                                roomStayCharges = rate,
                                applicableFees = emptyList(),
                            )
                        )
                    } else {
                        HotelRateStatus.Unknown
                    },
                )
            }
        }
    }

    /**
     * rating is taken from destination, and countryCode is null when category is null.
     */
    private fun toHotels(hotels: List<HotelSummaryBase>) = hotels.map { hotel ->
        HotelSummary(
            id = hotel.code,
            name = hotel.name,
            rating = hotel.destination,
            image = hotel.images.toCoverPhoto(),
            rateStatus = HotelRateStatus.Unavailable,
            brandCode = hotel.chain.brandCode,
            productCode = hotel.chain.productCode,
            countryCode = hotel.category?.country,
        )
    }

    /**
     * Each collector runs the transform again, so each one triggers its own rate request.
     */
    override fun observeHotels(): Flow<List<HotelSummary>> = hotelsFlow
}
