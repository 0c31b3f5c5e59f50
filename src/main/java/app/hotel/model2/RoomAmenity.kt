package app.hotel.model2

import decimal.Decimal

/**
 * Describes a room amenity with its charge flag, fee amount, display order, icon and categories.
 */
data class RoomAmenity2(
    val code: String?,
    val description: String?,
    val charge: Boolean?,
    val fees: Decimal?,
    val displayIndex: Int?,
    val iconCode: String?,
    val featured: Boolean?,
    val amenityCategories: List<AmenityCategory?>,
)
