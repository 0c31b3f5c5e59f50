/*
 * Builds display lines for a flat fee on a points rate, with one method per charge frequency,
 * following the same shape as the cash variant. Labels use the fee's own description text rather
 * than the charge-type lookup. Amounts come only from the fee, since there is no total override:
 * each amount is either fee.amount or fee.amount times nights. A fee that is not a FlatCharge
 * gives an empty list.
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

class PointsRateOptions(
  val fee: Charge,
  private val guestsPerRoom: Int,
  private val nights: Int,
  private val currency: Currency2,
  private val roomIdx: Int
) : RateOptions {
  /**
   * The plural argument here is roomIdx rather than a night or guest count, and the amount is
   * fee.amount as is.
   */
  override fun perRoomPerStay(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge -> listOf(
      Pair(
        DisplayText.factory.resource(
          ResourceKeys.perNightFeeTemplate,
          fee.description.text,
          AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
          DisplayText.factory.pluralsText(ShapeRegistry.starShape, roomIdx, roomIdx)
        ),
        fee.amount
      )
    )

    else -> emptyList()
  }

  /**
   * The label numbers the room with roomIdx under the points room label, and the amount is
   * fee.amount times nights, e.g. 500 over 2 nights gives 1000.
   */
  override fun perRoomPerNight(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge -> listOf(
      Pair(
        DisplayText.factory.resource(
          ResourceKeys.numberedRoomFeeTemplate,
          DisplayText.factory.resource(ResourceKeys.pointsRoomNumberLabel),
          roomIdx,
          fee.description.text,
          AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
          DisplayText.factory.pluralsText(ShapeRegistry.squareShape, nights, nights)
        ),
        fee.amount.times(nights.toDecimal())
      )
    )

    else -> emptyList()
  }

  /**
   * The amount is not multiplied by guestsPerRoom here, unlike the cash variant.
   */
  override fun perPersonPerStay(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge -> listOf(
      Pair(
        DisplayText.factory.resource(
          ResourceKeys.perNightFeeTemplate,
          fee.description.text,
          AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
          DisplayText.factory.pluralsText(
            ShapeRegistry.triangleShape,
            guestsPerRoom,
            guestsPerRoom
          )
        ),
        fee.amount
      )
    )

    else -> emptyList()
  }

  override fun perPersonPerNight(): List<Pair<DisplayText, Decimal?>> = when (fee) {
    is FlatCharge ->
      // Allow range 1 to guestsPerRoom
      (1..guestsPerRoom).map {
        // Produces one line per guest number from 1 to guestsPerRoom, each with the same
        // nights-scaled amount; a count below 1 yields no lines.
        Pair(
          DisplayText.factory.resource(
            ResourceKeys.numberedRoomFeeTemplate,
            DisplayText.factory.resource(ResourceKeys.roomNumberLabel),
            it,
            fee.description.text,
            AmountFormatter.format(fee.amount, currency, shouldDropEmptyMinorUnits = true),
            DisplayText.factory.pluralsText(ShapeRegistry.squareShape, nights, nights)
          ),
          fee.amount.times(nights.toDecimal())
        )
      }

    else -> emptyList()
  }
}
