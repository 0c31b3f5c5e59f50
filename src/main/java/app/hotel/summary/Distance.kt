package app.hotel.summary

import decimal.Decimal
import hotel.domain.DistanceUnit2

/**
 * Represents a distance measurement with value and unit.
 * @property value The numerical value of the distance.
 * @property units The unit of measurement for the [value].
 */
data class Distance(
    val value: Decimal,
    val units: DistanceUnit2,
)
