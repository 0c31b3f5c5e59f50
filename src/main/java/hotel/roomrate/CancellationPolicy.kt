package hotel.roomrate

import time.EditRoomsState
import time.SheetWrapperTransition

/**
 * Only freeCancellation is always set; the deadline, time zone and both descriptions may be null.
 */
data class CancellationPolicy(
    val freeCancellation: Boolean,
    val cancellationDeadline: SheetWrapperTransition?,
    val hotelTimeZone: EditRoomsState?,
    val shortDescription: String?,
    val longDescription: String?,
)
