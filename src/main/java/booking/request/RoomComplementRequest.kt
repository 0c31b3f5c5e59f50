package booking.request

import qx.a0_2

/**
 * Request structure for a complementary request for this room.
 *
 * @property complementBedType Type of bed.
 * @property count If present, number of items to be supplied.
 */
data class RoomComplementRequest(
    val complementBedType: ComplementBedType,
    val count: a0_2<Int>,
)
