/*
 * Hotel record from a stay response, encoded and decoded by kotlinx.serialization.
 */
package webapi.stays.response

import kotlinx.datetime.LocalTime
import kotlinx.serialization.Serializable
import webapi.model.Address2

/**
 * Every field is required; checkIn and checkOut are times of day with no date or zone.
 */
@Serializable
data class WebApiHotel(
    val id: String,
    val name: String,
    val brandCode: String,
    val productCode: String,
    val address: Address2,
    val checkIn: LocalTime,
    val checkOut: LocalTime,
    val timezoneLocation: String
)
