package app.hotel.model2

import decimal.Decimal

/**
 * amenityCategories and operatingDaysAndHours are non-null, unlike the other fields, so they must be
 * supplied.
 */
data class HotelAmenity2(
    val code: String?,
    val description: String?,
    val charge: Boolean?,
    val fees: Decimal?,
    val displayIndex: Int?,
    val iconCode: String?,
    val featured: Boolean?,
    val amenityCategories: List<AmenityCategory>,
    val operatingDaysAndHours: List<OperatingHours2>,
    val distance: Distance?
)
