/*
 * Distance stored as a nullable numeric value, with its units and description held separately.
 */
package app.hotel.model2

data class Distance(
    val value: Double?,
    val units: String?,
    val description: String?
)
