/*
 * Changes the occupancy of one room in a cart. Its Optional fields have no defaults, so callers
 * must pass Optional.Absent explicitly.
 */
package booking.request

import com.apollographql.apollo.api.Optional

data class UpdateRoomOccupancyByIdRequest(
  val cartId: String,

  val roomId: String,

  val adults: Int,

  val minors: Optional<Int?>,

  val ageOfMinors: Optional<List<Int>?>,

  val roomComplementRequests: Optional<List<RoomComplementRequest>?>,
)
