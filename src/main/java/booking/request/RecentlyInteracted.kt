package booking.request

import qx.a0_2

/**
 * Request Structure for Recently Viewed hotels.
 *
 * @property hotelCodes Hotel codes for recently viewed hotels.
 * @property brandCodes Brand codes for multiple hotels.
 */
data class RecentlyInteracted(
    val hotelCodes: a0_2<List<String>> = a0_2.a_2.b,
    val brandCodes: a0_2<List<String>> = a0_2.a_2.b,
)
