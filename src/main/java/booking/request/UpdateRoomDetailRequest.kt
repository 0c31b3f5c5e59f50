/*
 * Describes one room's requested details, where the room code, rate plan code and adult count are
 * required and the room id, minors, complements, bed options and discount are optional.
 */
package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Fields left at Optional.Absent are omitted from the serialized input.
 */
data class UpdateRoomDetailRequest(
  val roomId: Optional<String?> = Optional.Absent,

  val roomCode: String,

  val ratePlanCode: String,

  val adults: Int,

  val minors: Optional<Int?> = Optional.Absent,

  val ageOfMinors: Optional<List<Int>?> = Optional.Absent,

  val roomComplementRequests: Optional<List<RoomComplementRequest>?> = Optional.Absent,

  val bedOptions: Optional<List<String?>?> = Optional.Absent,

  val discountDetailsRequest: Optional<DiscountDetailsRequest?> = Optional.Absent,
)
