/*
 * Builds the single display line for a percentage discount item, in either a points form or a cash
 * form.
 */
package app.pricing2

import decimal.Decimal
import chi.mobile.model.DiscountItem
import resources.ResourceKeys
import ui.displaytext.DisplayText

class PercentFeeLines(
  private val fee: DiscountItem,
  private val roomIdx: Int,
  private val isPointsRate: Boolean,
  private val totalAmount: Decimal?
) {
  fun build(): List<Pair<DisplayText, Decimal?>> =
    if (isPointsRate) {
      // Points lines show a label only and carry a null amount.
      listOf(
        Pair(
          DisplayText.factory.resource(
            ResourceKeys.pointsFeeTemplate,
            roomIdx,
            chargeLabel(fee),
            DisplayText.factory.resource(ResourceKeys.pointsFeeLabel, chargeLabel(fee))
          ),
          null
        )
      )
    } else {
      // Cash lines print the percent as given, e.g. 10 becomes "10%", and pass totalAmount
      // through, which may be null.
      listOf(
        Pair(
          DisplayText.factory.resource(
            ResourceKeys.feeAmountTemplate,
            chargeLabel(fee), DisplayText.factory.string("${fee.percent}%")
          ),
          totalAmount
        )
      )
    }
}
