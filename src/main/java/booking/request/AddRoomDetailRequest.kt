package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Request structure for a room to book.
 *
 * @property roomCode Code identifying the type of room to book.
 * @property ratePlanCode Identifies the rate-plan to book for this room.
 * @property adults Number of adults booked to occupy this room.
 * @property minors Number of minors booked to occupy this room.
 * @property ageOfMinors If any minors are in the room, their ages (integers) within the room.
 * @property roomComplementRequests Complementary requests for this room.
 * @property bedOptions Specific preferences for bed types.
 * @property discountDetailsRequest Child structure for optional discounts.
 */
data class AddRoomDetailRequest(
    val roomCode: String,
    val ratePlanCode: String,
    val adults: Int,
    val minors: Optional<Int?> = Optional.Absent,
    val ageOfMinors: Optional<List<Int>?> = Optional.Absent,
    val roomComplementRequests: Optional<List<RoomComplementRequest>?> = Optional.Absent,
    val bedOptions: Optional<List<String?>?> = Optional.Absent,
    val discountDetailsRequest: Optional<DiscountDetailsRequest?> = Optional.Absent,
)
