package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Request structure for a complementary request for this room.
 *
 * @property complementBedType Type of bed.
 * @property count If present, number of items to be supplied.
 */
data class RoomComplementRequest(
    val complementBedType: ComplementBedType,
    val count: Optional<Int?>,
)
