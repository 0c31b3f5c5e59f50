/*
 * FormattedText values built from AmenityFilterType constants, exposed as properties of a
 * singleton object that is also a TypedResourceKey of FormattedText. All of them are created
 * together the first time the object is accessed, and callers then read them by name.
 */
package app.amenity

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * The suppression only silences warnings about members that are never read. It does not change
 * behavior.
 */
@Suppress("unused")
object AmenityFilterSet : TypedResourceKey<FormattedText> {
    private val registry = SymbolMap()
    /**
     * Kotlin initializes these properties in declaration order during the object's one-time
     * initialization. Reading any member therefore builds every FormattedText below.
     */
    val freeCancellationFilter = FormattedText(AmenityFilterType.FREE_CANCELLATION)
    val dealFilter = FormattedText(AmenityFilterType.DEAL)
    val businessFilter = FormattedText(AmenityFilterType.BUSINESS)
    val lobbyFilter = FormattedText(AmenityFilterType.LOBBY)
    val beachFilter = FormattedText(AmenityFilterType.BEACH)
    val spaFilter = FormattedText(AmenityFilterType.SPA)
    val breakfastFilter = FormattedText(AmenityFilterType.BREAKFAST)
    val restaurantFilter = FormattedText(AmenityFilterType.RESTAURANT)
    private val wifiFilter = FormattedText(AmenityFilterType.POOL)
    val gymFilter = FormattedText(AmenityFilterType.GYM)
    val petFilter = FormattedText(AmenityFilterType.PET)
    val parkingFilter = FormattedText(AmenityFilterType.PARKING)
    val airportFilter = FormattedText(AmenityFilterType.AIRPORT)
    val nonSmokingFilter = FormattedText(AmenityFilterType.NON_SMOKING)
    val fullyBookedFilter = FormattedText(AmenityFilterType.FULLY_BOOKED)
    val familyFilter = FormattedText(AmenityFilterType.FAMILY)
    val poolFilter = FormattedText(AmenityFilterType.POOL)
    val newFilter = FormattedText(AmenityFilterType.NEW)
    val accessibleFilter = FormattedText(AmenityFilterType.ACCESSIBLE)
}
