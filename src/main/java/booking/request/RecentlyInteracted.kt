package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Request Structure for Recently Viewed hotels.
 *
 * @property hotelCodes Hotel codes for recently viewed hotels.
 * @property brandCodes Brand codes for multiple hotels.
 */
data class RecentlyInteracted(
    val hotelCodes: Optional<List<String>?> = Optional.Absent,
    val brandCodes: Optional<List<String>?> = Optional.Absent,
)
