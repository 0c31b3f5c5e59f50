/*
 * Holds cancellation terms for a rate, where the deadline, time zone and both descriptions may be
 * null.
 */
package hotel.roomrate

import kotlinx.datetime.TimeZone
import kotlinx.datetime.Instant

data class CancellationPolicy(
    val freeCancellation: Boolean,
    val cancellationDeadline: Instant?,
    val hotelTimeZone: TimeZone?,
    val shortDescription: String?,
    val longDescription: String?,
)
