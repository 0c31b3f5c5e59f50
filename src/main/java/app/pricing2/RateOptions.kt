package app.pricing2

import decimal.Decimal
import tuples.Pair2
import ui.displaytext.DisplayText

/**
 * Each method returns display lines, each paired with its amount, for one charge frequency.
 */
interface RateOptions {
  fun perRoomPerStay(): List<Pair2<DisplayText, Decimal?>>
  fun perRoomPerNight(): List<Pair2<DisplayText, Decimal?>>
  fun perPersonPerStay(): List<Pair2<DisplayText, Decimal?>>
  fun perPersonPerNight(): List<Pair2<DisplayText, Decimal?>>
}
