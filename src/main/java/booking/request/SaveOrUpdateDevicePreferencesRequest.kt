package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Both flags share the same Optional.Absent default, so callers may omit either.
 */
data class SaveOrUpdateDevicePreferencesRequest(
    val sendMarketingPushNotification: Optional<Boolean?> = Optional.Absent,
    val sendReservationPushNotification: Optional<Boolean?> = Optional.Absent
)
