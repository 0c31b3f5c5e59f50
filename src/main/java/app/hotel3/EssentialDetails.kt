/*
 * Groups optional check-in and check-out policies with an optional phone number.
 */
package app.hotel3

import app.rates2.CheckInPolicy
import app.rates2.CheckOutPolicy

data class EssentialDetails(
    val checkIn: CheckInPolicy?,
    val checkOut: CheckOutPolicy?,
    val phone: String?
)
