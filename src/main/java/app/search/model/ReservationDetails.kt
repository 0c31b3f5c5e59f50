/*
 * Pairs a hotel with one reservation as a single serializable value.
 */
package app.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.stays.model.ReservationDetails")
data class ReservationDetails(
    val hotel: Hotel,
    val reservation: Reservation
)
