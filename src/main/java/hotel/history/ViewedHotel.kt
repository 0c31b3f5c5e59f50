/*
 * Holds one viewing record, a hotel id and its view time, as a serializable value equal to another
 * only when both fields match.
 */
package hotel.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer uses the fixed serial name below for this type, not its Kotlin package path.
 */
@Serializable
@SerialName("chi.mobile.service.hotel.model.internal.ViewedHotel")
class ViewedHotel(
    val hotelId: String,
    val timestamp: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewedHotel) return false

        if (hotelId != other.hotelId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hotelId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewedHotel(hotelId=$hotelId, timestamp=$timestamp)"
    }
}
