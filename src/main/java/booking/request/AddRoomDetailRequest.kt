package booking.request

import qx.a0_2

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
    val minors: a0_2<Int> = a0_2.a_2.b,
    val ageOfMinors: a0_2<List<Int>> = a0_2.a_2.b,
    val roomComplementRequests: a0_2<List<RoomComplementRequest>> = a0_2.a_2.b,
    val bedOptions: a0_2<List<String>> = a0_2.a_2.b,
    val discountDetailsRequest: a0_2<DiscountDetailsRequest> = a0_2.a_2.b,
)
