/*
 * Records one hotel view along with the search it was viewed under. It defaults to one room, one
 * adult, no children, a stay from the start of today to the start of tomorrow, and the RACK rate.
 * Two views of the same hotel with different timestamps are different objects for equality and
 * hashing.
 */
package com.drabenix.android.model

import util.ObjectsUtil
import org.joda.time.LocalDate

data class RecentlyViewedHotel @JvmOverloads constructor(
    val timestamp: Long,
    val hotelId: String,
    val numberOfRooms: Int = 1,
    val adultOcc: Int = 1,
    val childOcc: Int = 0,
    val checkInDate: Long = LocalDate.now().toDate().time,
    val checkOutDate: Long = LocalDate.now().plusDays(1).toDate().time,
    val rateCode: String? = "RACK"
) {
    constructor(hotelId: String) : this(System.currentTimeMillis(), hotelId)
    constructor(hotelId: String, timestamp: Long) : this(timestamp, hotelId)
    /**
     * Stamps the view with the current time; in this constructor rateCode comes before the dates,
     * unlike in the primary constructor.
     */
    constructor(hotelId: String, numberOfRooms: Int, adultOcc: Int, childOcc: Int, rateCode: String?, checkInDate: Long, checkOutDate: Long) : this(System.currentTimeMillis(), hotelId, numberOfRooms, adultOcc, childOcc, checkInDate, checkOutDate, rateCode)

    // Only timestamp and hotelId take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        val recentlyViewedHotel = other as? RecentlyViewedHotel ?: return false
        return ObjectsUtil.areEqual(timestamp, recentlyViewedHotel.timestamp) && ObjectsUtil.areEqual(hotelId, recentlyViewedHotel.hotelId)
    }

    override fun hashCode(): Int {
        return ObjectsUtil.hash(timestamp, hotelId)
    }
}
