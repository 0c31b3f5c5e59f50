/*
 * Declares the four frequency views a fee can render, each a list of label and optional-amount
 * pairs.
 */
package app.pricing2

import decimal.Decimal
import ui.displaytext.DisplayText

interface RateOptions {
  fun perRoomPerStay(): List<Pair<DisplayText, Decimal?>>
  fun perRoomPerNight(): List<Pair<DisplayText, Decimal?>>
  fun perPersonPerStay(): List<Pair<DisplayText, Decimal?>>
  fun perPersonPerNight(): List<Pair<DisplayText, Decimal?>>
}
