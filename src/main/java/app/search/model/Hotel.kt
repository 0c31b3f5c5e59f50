package app.search.model

import chi.mobile.model.Address
import kotlinx.datetime.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Immutable domain object that wraps the basic information of a hotel.
 */
@Serializable
@SerialName("chi.mobile.service.stays.model.Hotel")
data class Hotel(
    val id: String,
    val name: String,
    val brandCode: String,
    val productCode: String,
    val address: Address,
    val checkIn: LocalTime,
    val checkOut: LocalTime,
    val timezoneLocation: String,
    val isUnrestrictedCheckInTime: Boolean = false,
    val isUnrestrictedCheckOutTime: Boolean = false,
)
