/*
 * Describes a room being picked: guest counts, capacity, extra-bed support and choice, stay
 * charges and the ages of minors.
 */
package app.hotel5

import chi.mobile.model.RoomStayCharges2
import hotel.domain.AmenityType

data class PendingRoom2(
    val code: String,
    val title: String,
    val subtitle: String,
    val adults: Int,
    val minors: Int,
    val maxOccupancy: Int,
    val supportsExtraBed: Boolean,
    val extraBed: AmenityType? = null,
    val roomStayCharges: RoomStayCharges2?,
    val ageOfMinors: List<Int> = listOf(),
)
