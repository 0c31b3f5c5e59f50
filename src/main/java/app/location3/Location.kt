package app.location3

/**
 * Accuracy and time are private but still count in equals, so equal coordinates alone don't make
 * two locations equal.
 */
data class Location(
    val lat: Double,
    val lon: Double,
    private val accuracy: Float,
    private val time: Long
)

/** Callers name this class Location2. */
typealias Location2 = Location
