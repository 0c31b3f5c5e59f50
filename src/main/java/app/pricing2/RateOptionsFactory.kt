/*
 * Turns one charge into display lines. createRateOptions sends flat charges to the points or cash
 * options class and percentage items to PercentFeeLines. rateLines then picks the method that
 * matches the flat charge's frequency. chargeLabel supplies label text by looking up the charge
 * type.
 */
package app.pricing2

import app.pricing.offer.HotelFeeRates
import decimal.Decimal
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import chi.mobile.model.FlatCharge.Frequency
import ui.displaytext.DisplayText

fun createRateOptions(
  roomIdx: Int,
  guests: Int,
  nights: Int,
  currency: Currency2,
  isPoints: Boolean,
  fee: Charge,
  totalAmount: Decimal?
): List<Pair<DisplayText, Decimal?>> =
  when (fee) {
    is FlatCharge -> {
      // isPoints chooses the variant: the points variant does not receive totalAmount, and the
      // cash variant does not receive roomIdx.
      if (isPoints) {
        PointsRateOptions(fee, guests, nights, currency, roomIdx).rateLines()
      } else {
        CashRateOptions(fee, guests, nights, currency, totalAmount).rateLines()
      }
    }

    is DiscountItem -> PercentFeeLines(fee, roomIdx, isPoints, totalAmount).build()
  }

// Picks the lines matching the flat fee's charge frequency.
fun RateOptions.rateLines(): List<Pair<DisplayText, Decimal?>> = when (this) {
  is CashRateOptions -> {
    // Any frequency outside the four listed falls back to the per-room-per-stay line.
    when (fee) {
      is FlatCharge -> {
        when (fee.frequency) {
          Frequency.PER_PERSON_PER_STAY -> perPersonPerStay()
          Frequency.PER_ROOM_PER_STAY -> perRoomPerStay()
          Frequency.PER_ROOM_PER_NIGHT -> perRoomPerNight()
          Frequency.PER_PERSON_PER_NIGHT -> perPersonPerNight()
          else -> perRoomPerStay()
        }
      }

      else -> emptyList()
    }
  }

  is PointsRateOptions -> {
    // These branches mirror the cash branch exactly; any other RateOptions implementation gets an
    // empty list.
    when (fee) {
      is FlatCharge -> {
        when (fee.frequency) {
          Frequency.PER_PERSON_PER_STAY -> perPersonPerStay()
          Frequency.PER_ROOM_PER_STAY -> perRoomPerStay()
          Frequency.PER_ROOM_PER_NIGHT -> perRoomPerNight()
          Frequency.PER_PERSON_PER_NIGHT -> perPersonPerNight()
          else -> perRoomPerStay()
        }
      }

      else -> emptyList()
    }
  }

  else -> emptyList()
}

/**
 * Returns empty display text when the charge is null, when its type has no entry in hotelFeeRates,
 * or when that entry's second value is null. Otherwise the second value is used as a resource key.
 */
fun chargeLabel(charge: Charge?): DisplayText =
  charge?.let {
    HotelFeeRates.hotelFeeRates[charge.type]?.second?.let { resource ->
      DisplayText.factory.resource(resource)
    } ?: DisplayText.factory.none()
  } ?: DisplayText.factory.none()
