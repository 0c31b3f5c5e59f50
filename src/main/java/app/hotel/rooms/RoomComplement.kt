/*
 * Prices one amenity complement and records how many remain available.
 */
package app.hotel.rooms

import decimal.Decimal
import hotel.domain.AmenityType

data class RoomComplement(
    val amount: Decimal,
    val availableQuantity: Int,
    val roomComplementType: AmenityType,
)
