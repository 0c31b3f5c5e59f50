/*
 * Picks the crossed-out nightly price or points shown beside a room stay's rate, or none at all.
 * The factory reads the charges and, for points, a remote flag from a FirebaseUtil fetched through
 * Koin. Koin must therefore be started before create is called.
 */
package app.pricing

import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Represents a Strikethrough Rate (price/points) of a single night
 */
sealed interface StrikethroughRateModel {
  data class Standard(
    val amount: BigDecimal,
    val currency: Currency?
  ) : StrikethroughRateModel

  data class Points(
    val points: BigDecimal,
  ) : StrikethroughRateModel

  /**
   * The factory that should be used to create instances of [StrikethroughRateModel]
   */
  companion object Factory : KoinComponent
  {
    fun create(roomStayCharges: RoomStayCharges): StrikethroughRateModel? {
      // A stay carrying both a before-tax amount and points never reaches the cash branch: it gets
      // a points strikethrough or nothing.
      if(roomStayCharges.avgNightlyBeforeTax != null && roomStayCharges.avgNightlyPoints != null)
      {
        return if (get<FirebaseUtil>().isSrdDynamicPricingActive() &&
          roomStayCharges.strikeThroughValue != null) {
          Points(roomStayCharges.strikeThroughValue)
        } else {
          null
        }
      }
      else if(roomStayCharges.avgNightlyBeforeTax != null && roomStayCharges.strikeThroughPrice != null)
      {
        // Reached only when points are absent, so a cash rate strikes through strikeThroughPrice
        // in the stay's currency.
        return Standard(
          amount = roomStayCharges.strikeThroughPrice,
          currency = roomStayCharges.currency
        )
      }
      else if(roomStayCharges.avgNightlyPoints != null && roomStayCharges.strikeThroughValue != null
            && get<FirebaseUtil>().isSrdDynamicPricingActive())
      {
        // Points without a before-tax amount still need the flag to be on.
        return Points(roomStayCharges.strikeThroughValue)
      }
      // A stay with no strikethrough value for its kind shows no strikethrough.
      return null
    }
  }
}
