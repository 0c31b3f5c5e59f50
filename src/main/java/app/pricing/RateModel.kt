/*
 * Turns a room stay's charges into the nightly rate shown to the user. The rate takes one of four
 * sealed shapes: cash, points, points plus cash, or a choice between points and points plus cash.
 * The factory picks the shape from the rate plan code, and it never builds the choice shape
 * itself.
 */
package app.pricing

import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import java.math.BigDecimal

/**
 * Represents a Rate (price/points) of a single night
 */
sealed interface RateModel {
  data class Standard(
    val amount: BigDecimal,
    val currency: Currency?
  ) : RateModel
  data class Points(
    val points: BigDecimal
  ) : RateModel
  data class PointsPlusCash(
    val points: BigDecimal,
    val amount: BigDecimal,
    val currency: Currency?
  ) : RateModel
  data class PointsOrPointsPlusCash(
    val pointsOnly: Points,
    val pointsPlusCash: PointsPlusCash,
  ) : RateModel

  /**
   * The factory that should be used to create instances of [RateModel]
   */
  companion object Factory {
    fun create(roomStayCharges: RoomStayCharges): RateModel {
      // The SRD check runs first, so a code that passes both checks comes out as Points.
      return if (RatePlanCodes.isSrd(roomStayCharges.ratePlanCode)) {
        Points(roomStayCharges.avgNightlyPoints)
      } else if (RatePlanCodes.isPpc(roomStayCharges.ratePlanCode)) {
        PointsPlusCash(
          points = roomStayCharges.avgNightlyPoints,
          amount = roomStayCharges.avgNightlyBeforeTax,
          currency = roomStayCharges.currency
        )
      } else {
        // Any code that is neither SRD nor PPC falls back to a cash rate.
        Standard(
          amount = roomStayCharges.avgNightlyBeforeTax,
          currency = roomStayCharges.currency
        )
      }
    }
  }
}
