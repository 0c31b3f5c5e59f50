/*
 * Actions sent to RoomSearchState: choosing a room rate for an occupancy, or choosing an extra
 * bed.
 */
package app.roomdetail

import hotel.domain.AmenityType
import landevo.model.RoomRateOption

sealed interface RoomSelection {
  data class RoomRateSelected(
    val roomOccupancy: Int,
    val roomRate: RoomRateOption,
  ) : RoomSelection

  data class ExtraBedSelected(
    val extraBed: AmenityType,
  ) : RoomSelection
}
