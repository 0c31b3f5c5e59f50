package chi.mobile.feature.home.base

import gl0.v_2

/**
 * Only hotelCode is required; check-out time and phone number may be null.
 */
data class StayInfoCardState(
    val hotelCode: String,
    val hotelCheckOutTime: v_2?,//退房时间
    val hotelPhoneNumber: String?,
)
