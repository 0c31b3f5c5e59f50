/*
 * Turns each booking context into a room summary for one room code. For every context, it fetches
 * the room rate, the currency named by that rate and the hotel summary, then merges them into a
 * RoomInfoModel. The result is published as a DataState through a StateFlow in the repository's
 * own scope, which starts at Loading and then moves to Content or Error.
 */
package pg

import app.mvi.DataState
import app.provider.ProviderLookupApi
import service.HotelSummaryFetcher
import service.RoomRateFetcher
import chi.mobile.model.CurrencyRepository
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import decimal.Decimal
import hotel.model.RateInfo
import hotel.model.RoomInfoModel
import hotel.roomrate.ExtraBedDetailItem
import hotel.roomrate.ExtraBedDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import logging.Logger2

/**
 * Repository responsible for combining data from the [RoomRateFetcher], [HotelSummaryFetcher] and the
 * [ProviderLookupApi] (see [CurrencyRepository]) to produce a [RoomInfoModel].
 */
class CondensedRoomRepository(
  private val rateService: RoomRateFetcher,
  private val hotelService: HotelSummaryFetcher,
  private val configsService: ProviderLookupApi,
  private val bookingContextService: BookingContextService,
) {
  /**
   * SupervisorJob stops one failing child coroutine from cancelling the scope, so flows from other
   * getRoomInfo calls keep running.
   */
  private val scope: CoroutineScope = CoroutineScope(
    SupervisorJob()
  )

  /**
   * Fetches a RoomInfo model of data for the given [roomCode] using the
   * shared context from the [BookingContextService].
   */
  fun getRoomInfo(roomCode: String): StateFlow<DataState<RoomInfoModel?>> {
    return bookingContextService
      .observeBookingContext()
      .transformLatest<BookingContext, DataState<RoomInfoModel?>> { bookingContext ->
        try {
          // The fetches run one after another, and the currency fetch needs rateInfo's
          // currencyCode first; transformLatest cancels this block when a new context arrives, and
          // rethrowing CancellationException keeps that cancel from being emitted as Error.
          val rateInfo = rateService.getRoomRate(roomCode, bookingContext)
          val currency = configsService.getCurrency(rateInfo.currencyCode)
          val hotelInfo = hotelService.fetchHotelSummary(bookingContext.hotelCode)

          val roomInfo = rateInfo
            .toRoomInfo()
            .copy(
              adultOnly = hotelInfo.adultOnly,
              childAgesRequired = hotelInfo.childAgesRequired,
              currency = currency
            )

          emit(DataState.Content(roomInfo))
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Logger2.errorWithThrowable("CondensedRoomRepository", e.message, e)
          emit(DataState.Error(null))
        }
      }
      .stateIn(
        scope,
        SharingStarted.WhileSubscribed(
          stopTimeoutMillis = 5000L
        ),
        DataState.Loading(null)
      )
  }

}

/**
 * A missing amount becomes Decimal.ZERO. When extraBedAvailable is false, extraBedDetails is null.
 * Otherwise, a missing crib or rollaway complement stays null, and a missing quantity becomes 0.
 */
private fun RateInfo.toRoomInfo(): RoomInfoModel {
  return RoomInfoModel(
    rateCode = this.ratePlanCode,
    maxOccupancy = this.maxOccupancy,
    rateAmount = this.amount ?: Decimal.ZERO,
    extraBedDetails = if (this.extraBedAvailable) {
      ExtraBedDetails(
        crib = this.cribComplement?.let {
          ExtraBedDetailItem(it.totalAvailableQuantity ?: 0, it.amountBeforeTaxFees)
        },
        rollAway = this.rollawayComplement?.let {
          ExtraBedDetailItem(it.totalAvailableQuantity ?: 0, it.amountBeforeTaxFees)
        }
      )
    } else {
      null
    }
  )
}
