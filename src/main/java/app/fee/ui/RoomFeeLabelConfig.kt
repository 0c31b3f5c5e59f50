/*
 * Builds the fee label for a room stay from its charges and one fee entity. priceText picks an
 * amount, rounds it up to whole units and prefixes a currency symbol. text chooses a string
 * resource by rate plan and by whether priceText is NoneDisplayText. Both are getters, so they are
 * recomputed on each read.
 */
package app.fee.ui

import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import ui.displaytext.DisplayText
import app.charge.fee.ChargeFormatter
import resources.R
import app.richtext.createTextElement
import java.math.RoundingMode
import java.util.Locale

open class RoomFeeLabelConfig(
  private val roomStayCharges: RoomStayCharges,
  private val feeModel: AbstractCharge,
  private val useApiCalculatedFeeAmount: Boolean,
) : FeeLabelConfig, FeeLabelConfig.FeeLabelLines {
  open var currencySymbol: String = roomStayCharges.currency?.symbol ?: ""
  override val title: DisplayText = ChargeFormatter.describeFeeWithCurrency(feeModel, roomStayCharges.currency)
  override val subtitle: DisplayText = ChargeFormatter.describeFee(feeModel)

  // The nightly rate with fees exceeds the one without, so their difference is the fee amount
  private fun hasNightlyDiscount(): Boolean =
    roomStayCharges.avgNightlyBeforeTax != null && roomStayCharges.avgNightlyBeforeTaxWoFees != null &&
    roomStayCharges.avgNightlyBeforeTax > roomStayCharges.avgNightlyBeforeTaxWoFees

  /**
   * The fee's own currency symbol wins, then currencySymbol, with "$" used only when that is
   * empty.
   */
  private fun resolveCurrencySymbol(): String {
    val currencyFromEntity = feeModel.currency?.symbol
    return currencyFromEntity ?: currencySymbol.ifEmpty { "$" }
  }

  override val priceText: DisplayText
    get() {
      // Example: with API amounts on, a non-SRD/PPC plan, no currency symbols and nightly rates of
      // 120.40 and 100, the amount is 20.40, which rounds up to 21 and shows as "$21".
      val amount = when {
        !useApiCalculatedFeeAmount -> feeModel.amount
        RatePlanCodes.isSrdOrPpc(roomStayCharges.ratePlanCode) -> feeModel.amount
        hasNightlyDiscount() -> roomStayCharges.avgNightlyBeforeTax.subtract(roomStayCharges.avgNightlyBeforeTaxWoFees)
        else -> null
      }
      return amount?.let { DisplayText.string(resolveCurrencySymbol() + it.setScale(0, RoundingMode.UP)) }
        ?: DisplayText.none()
    }

  override val text: DisplayText
    get() = when {
      // SRD or PPC plans use the basic string with a lowercased description even when a price is
      // shown; otherwise the description keeps its case only when priceText is NoneDisplayText.
      RatePlanCodes.isSrdOrPpc(roomStayCharges.ratePlanCode) ->
        DisplayText.createTextElement(R.string.fee_label_basic, feeModel.description.lowercase(Locale.US))
      priceText is DisplayText.NoneDisplayText ->
        DisplayText.createTextElement(R.string.fee_label_basic, feeModel.description)
      else -> DisplayText.createTextElement(R.string.fee_label_with_price, feeModel.description.lowercase(Locale.US))
    }
}
