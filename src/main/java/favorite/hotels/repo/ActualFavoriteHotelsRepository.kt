/*
 * Loads favourite hotels by their codes, turns them into HotelSummary values marked as favourites
 * with rates still pending, and then fills in the lowest rates. On collection, fetchFavoriteHotels
 * calls getHotels, maps the results with toHotelModels and emits them, then runs fetchRates and
 * emits again. A non-empty input therefore produces two lists, and an empty input produces one
 * empty list.
 */
package favorite.hotels.repo

import app.coverphoto.toCoverPhoto
import app.hotel.model3.HotelCore
import app.hotel2.HotelRateStatus
import app.hotel2.HotelSummary
import app.pricing.offer.PricingModel
import hotel.HotelRepository
import hotel.data.RatesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActualFavoriteHotelsRepository constructor(
  private val hotelService: HotelRepository,
  private val ratesService: RatesService,
) : FavoriteHotelsRepository {

  // Emits the hotels without rates first, then again once their lowest rates are known.
  override fun fetchFavoriteHotels(hotelCodes: List<String>): Flow<List<HotelSummary>> = flow {
      // An empty code list skips both service calls, but it still emits once so collectors receive
      // a value.
      if (hotelCodes.isNotEmpty()) {
        val hotelCores = hotelService.getHotels(hotelCodes)
        val noRateHotels = hotelCores.toHotelModels()
        emit(noRateHotels)

        val rateHotels = noRateHotels.fetchRates()
        emit(rateHotels)
      } else {
        emit(emptyList())
      }
  }

  private suspend fun List<HotelSummary>.fetchRates(): List<HotelSummary> {
    // Only hotels still marked Unavailable are looked up; right after toHotelModels, that is every
    // hotel.
    val notRatedHotels = filter { it.rateStatus == HotelRateStatus.Unavailable }
    val noRateHotelCodes = notRatedHotels.map { it.id }
    // When no hotel needs a rate, the receiver is returned unchanged and the rates service is
    // never called.
    if (noRateHotelCodes.isNotEmpty()) {
      val lowestRateResult = ratesService.getLowestRate(noRateHotelCodes)
      return map { hotel ->
        if (noRateHotelCodes.contains(hotel.id)) {
          // For codes A and B, where the result holds only A, A becomes Available with its
          // PricingModel and B becomes Unknown, so a later pass will not ask for B again.
          hotel.copy(
            rateStatus = lowestRateResult[hotel.id]?.let { lowestRate ->
              HotelRateStatus.Available(
                PricingModel.create(hotel.id, lowestRate, emptyList())
              )
            } ?: HotelRateStatus.Unknown,
          )
        } else {
          hotel
        }
      }
    }

    return this
  }

  /**
   * Each hotel starts as Unavailable so that fetchRates picks it up, and isFavorite is always
   * true; a null category gives a null countryCode.
   */
  private fun List<HotelCore>.toHotelModels(): List<HotelSummary> {
    return map { hotelCore ->
      HotelSummary(
        id = hotelCore.code,
        name = hotelCore.name,
        rating = hotelCore.destination,
        image = hotelCore.images.toCoverPhoto(),
        rateStatus = HotelRateStatus.Unavailable,
        isFavorite = true,
        brandCode = hotelCore.chain.brandCode,
        productCode = hotelCore.chain.productCode,
        countryCode = hotelCore.category?.country
      )
    }
  }
}
