/*
 * Builds display lines for a flat cash fee, with one method per charge frequency, each returning
 * label and amount pairs. Every method yields lines only when fee is a FlatCharge and returns an
 * empty list otherwise. A non-null totalAmount replaces the amount each method would otherwise
 * compute from the fee, nights and guests.
 */
package app.pricing2

import app.keys.ShapeRegistry
import decimal.Decimal
import decimal.toDecimal
import formatting.AmountFormatter
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.FlatCharge
import resources.ResourceKeys
import ui.displaytext.DisplayText

class CashRateOptions(
  val fee: Charge,
  private val guestsPerRoom: Int,
  private val nights: Int,
  private val currency: Currency2,
  private val totalAmount: Decimal?
) : RateOptions {
  /**
   * One line covers the whole stay; when totalAmount is null the amount is fee.amount unchanged.
   */
  override fun perRoomPerStay(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge -> listOf(
      Pair(
        DisplayText.factory.resource(
          ResourceKeys.feeAmountTemplate,
          chargeLabel(fee),
          AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true)
        ),
        totalAmount ?: fee.amount
      )
    )

    else -> emptyList()
  }

  /**
   * The amount scales by nights unless totalAmount is given, e.g. an amount of 20 over 3 nights
   * gives 60.
   */
  override fun perRoomPerNight(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge -> listOf(
      Pair(
        DisplayText.factory.resource(
          ResourceKeys.perNightFeeTemplate,
          chargeLabel(fee),
          AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
          DisplayText.factory.pluralsText(ShapeRegistry.squareShape, nights, nights)
        ),
        totalAmount ?: fee.amount.times(nights.toDecimal())
      )
    )

    else -> emptyList()
  }

  /**
   * The label carries the guest count, and the amount is fee.amount times guestsPerRoom unless
   * totalAmount is given, e.g. 15 with 2 guests gives 30.
   */
  override fun perPersonPerStay(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge -> listOf(
      Pair(
        DisplayText.factory.resource(
          ResourceKeys.perNightFeeTemplate,
          chargeLabel(fee),
          AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
          DisplayText.factory.pluralsText(
            ShapeRegistry.triangleShape,
            guestsPerRoom,
            guestsPerRoom
          )
        ),
        totalAmount ?: fee.amount.times(guestsPerRoom.toDecimal()),
      )
    )

    else -> emptyList()
  }

  override fun perPersonPerNight(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge ->
      // Allow range 1 to guestsPerRoom
      (1..guestsPerRoom).map {
        // Each guest number in the range gets its own line, all with the same nights-scaled
        // amount; a guestsPerRoom of zero or less yields an empty list.
        Pair(
          DisplayText.factory.resource(
            ResourceKeys.numberedRoomFeeTemplate,
            DisplayText.factory.resource(ResourceKeys.roomNumberLabel),
            it,
            chargeLabel(fee),
            AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
            DisplayText.factory.pluralsText(ShapeRegistry.squareShape, nights, nights)
          ),
          totalAmount ?: fee.amount.times(nights.toDecimal())
        )
      }

    else -> emptyList()
  }
}
