package booking.request

import qx.a0_2

/**
 * Both flags share the same a0_2.a_2.b default, so callers may omit either.
 */
data class SaveOrUpdateDevicePreferencesRequest(
    val sendMarketingPushNotification: a0_2<Boolean> = a0_2.a_2.b,
    val sendReservationPushNotification: a0_2<Boolean> = a0_2.a_2.b
)
