/*
 * Route to a hotel by id, optionally naming one TargetSection, which is null by default.
 */
package app.model

data class PropertyDetails(
    val hotelId: String,
    val targetSection: TargetSection? = null,
) : NavRoute {
    enum class TargetSection {
        Amenities, Dining, Spa, Meetings, Policies, Weddings
    }
}
