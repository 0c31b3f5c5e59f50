/*
 * Carries two hotel flags: adult-only, and whether child ages must be given.
 */
package hotel.model

data class HotelSummary(
    val adultOnly: Boolean,
    val childAgesRequired: Boolean
)
