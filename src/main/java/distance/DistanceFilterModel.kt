/*
 * Holds a distance filter's slider value, range and default, and reports whether the value is
 * below the default and what `distance` returns for the preferred unit.
 */
package distance

import hotel.domain.DistanceUnit2

data class DistanceFilterModel(
    val value: Float = 30f,
    val valueRange: ClosedFloatingPointRange<Float> = 1f..100f,
    val valueDefault: Float = 30f,
    val preferredUnit: DistanceUnit2 = DistanceUnit2.MILES
) {

    /**
     * With KM preferred, 30 becomes about 48.28 (30 × 1.609344); otherwise the value passes
     * through unchanged.
     */
    val distance
        get() = if (preferredUnit == DistanceUnit2.KM) value.toKilometers()
        else value // convert miles / km if required.

    val isBelowDefault
        get() = value < valueDefault

    private fun Float.toKilometers() = (this * DistanceConstants.kmPerMile.toDouble()).toFloat()
}
