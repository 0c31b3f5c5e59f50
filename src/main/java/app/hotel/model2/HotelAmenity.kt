package app.hotel.model2

import decimal.Decimal

/**
 * categories and operatingDaysAndHours are non-null, unlike the other fields, so they must be
 * supplied.
 */
data class HotelAmenity(
    val code: String?,
    val description: String?,
    val charge: Boolean?,
    val fees: Decimal?,
    val displayIndex: Int?,
    val iconCode: String?,
    val featured: Boolean?,
    val categories: List<AmenityCategory>,
    val operatingDaysAndHours: List<OperatingHours2>,
    val distance: Distance?
)
