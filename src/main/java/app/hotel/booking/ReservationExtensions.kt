/*
 * Derives display values from room charges: the bed type of the first complement rate with a
 * positive count, and summed strikethrough-point savings.
 */
package app.hotel.booking

import chi.mobile.model.RoomChargeDetail
import decimal.Decimal
import hotel.domain.AmenityType

internal fun RoomChargeDetail.extraBed(): AmenityType {
    roomRate.roomComplementRates.firstOrNull { it.count > 0 }?.also {
        return when (it.complementBedType) {
            BedType.CRIB -> AmenityType.CRIB
            BedType.ROLLAWAY -> AmenityType.ROLLAWAY
        }
    }
    // Reached when no complement rate has a positive count.
    return AmenityType.NONE
}

internal fun ReservationCharges.totalSavings(): Decimal? {
    // Skips rooms missing either point value; 5000 struck to 4000 saves 1000; non-negative savings
    // are summed, and a zero total returns null.
    return roomCharges.mapNotNull { roomChargeDetail ->
        val totalActivePoints = roomChargeDetail.roomRate.totalPoints ?: return@mapNotNull null
        val totalPointsbeforeStrikeThrough =
                roomChargeDetail.availabilityDetails?.strikethroughDetails?.points
                    ?: return@mapNotNull null
              if (totalPointsbeforeStrikeThrough > totalActivePoints) {
                    totalPointsbeforeStrikeThrough - totalActivePoints
           } else {
                Decimal.ZERO
            }
            }.fold(Decimal.ZERO) { total, savings -> total + savings }.takeIf { it > Decimal.ZERO }
}
