/*
 * Holds the settings of one hotel search as an immutable value that kotlinx.serialization can
 * encode. With no arguments it describes a one-night stay starting today, for one adult in one
 * room, at the RACK rate.
 */
package hotel.search

import app.datetime2.plusDays
import app.datetime2.today
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the type name written when encoding, apart from the Kotlin package.
 * checkOutDate is computed from checkInDate only at construction, so copy(checkInDate = …) keeps
 * the old check-out date.
 */
@Serializable
@SerialName("chi.mobile.service.search.model.SearchCriteria")
public data class SearchCriteria(
    val hotelCode: String = "",
    val selectedRateCode: String = "RACK",
    val selectedRateDesc: String = "Best Available",
    val checkOutRateCode: String = "",
    val checkOutRateDesc: String = "",
    val destinationQuery: String = "",
    val enteredDestinationQuery: String = "",
    val clientFileId: String? = null,
    val checkInDate: LocalDate = LocalDate.today(),
    val checkOutDate: LocalDate = checkInDate.plusDays(1),
    val adults: Int = 1,
    val minors: Int = 0,
    val ageOfMinors: List<Int> = emptyList(),
    val rooms: Int = 1,
    val ratePlanCategories: Set<String> = setOf("FENCD", "PREPD", "PROMO", "PACKAGE"),
    val ratePlanCodes: Set<String> = setOf("RACK"),
    val forceRefresh: Boolean = false,
    val placeDetails: LocationCriteria = LocationCriteria(),
    val offerDetails: SearchOfferDetails? = null,
    val travelType: TravelType = TravelType.Business,
)
