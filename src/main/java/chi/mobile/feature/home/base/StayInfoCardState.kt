/*
 * Holds a hotel code, plus an optional check-out time and phone number.
 */
package chi.mobile.feature.home.base

import kotlinx.datetime.LocalTime

data class StayInfoCardState(
    val hotelCode: String,
    val hotelCheckOutTime: LocalTime?,//退房时间
    val hotelPhoneNumber: String?,
)
