package booking.request

import qx.a0_2

/**
 * No defaults. Every field, including the a0_2 ones, must be passed at construction.
 */
data class UpdateProfileInfoRequest(
    val address1: String,
    val address2: a0_2<String>,
    val address3: a0_2<String>,
    val businessPhone: a0_2<String>,
    val city: String,
    val country: String,
    val county: a0_2<String>,
    val email: String,
    val homePhone: a0_2<String>,
    val mobilePhone: a0_2<String>,
    val postalCode: a0_2<String>,
    val subdivision: a0_2<String>,
    val sendReservationSMS: a0_2<Boolean>
)
