package app.pricing

import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import java.math.BigDecimal

/**
 * Represents the total Rate (price/points) of a whole stay; [quantity] is its number of nights.
 */
sealed interface ImageModel {
  data class Standard(
    val amount: BigDecimal,
    val currency: Currency?,
    val quantity: Int
  ) : ImageModel

  data class Points(
    val points: BigDecimal,
    val quantity: Int
  ) : ImageModel

  /**
   * The factory that should be used to create instances of [ImageModel]
   */
  companion object Factory {
    /**
     * A cash total after tax alone gives Standard and a points total alone gives Points. A stay
     * priced in points plus cash, or with neither total, has no single total: null.
     */
    fun create(roomStayCharges: RoomStayCharges): ImageModel? {
      val afterTax: BigDecimal? = roomStayCharges.afterTax
      val points: BigDecimal? = roomStayCharges.points
      return if (afterTax != null && points == null) {
        Standard(amount = afterTax, currency = roomStayCharges.currency, quantity = roomStayCharges.nights)
      } else if (points != null && afterTax == null) {
        Points(points = points, quantity = roomStayCharges.nights)
      } else {
        null
      }
    }
  }
}
