package booking.request

import com.apollographql.apollo.api.Optional

/**
 * No defaults. Every field, including the Optional ones, must be passed at construction.
 */
data class UpdateProfileInfoRequest(
    val address1: String,
    val address2: Optional<String?>,
    val address3: Optional<String?>,
    val businessPhone: Optional<String?>,
    val city: String,
    val country: String,
    val county: Optional<String?>,
    val email: String,
    val homePhone: Optional<String?>,
    val mobilePhone: Optional<String?>,
    val postalCode: Optional<String?>,
    val subdivision: Optional<String?>,
    val sendReservationSMS: Optional<Boolean?>
)
