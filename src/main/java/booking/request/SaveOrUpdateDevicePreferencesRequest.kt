package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Both flags share the same a0_2.a_2.b default, so callers may omit either.
 */
data class SaveOrUpdateDevicePreferencesRequest(
    val sendMarketingPushNotification: Optional<Boolean?> = Optional.Absent,
    val sendReservationPushNotification: Optional<Boolean?> = Optional.Absent
)
