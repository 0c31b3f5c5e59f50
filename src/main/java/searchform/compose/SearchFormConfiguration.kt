package searchform.compose

import chi.mobile.feature.rewards.offer.CalendarConstraints
import app.rewards.model.SearchLocation
import chi.mobile.model.RatePlan2

/**
 * Configuration for [SearchFormContent] component.
 *
 * @param availableDestinations Available destinations for the user to select from.
 * @param roomsValueRange Valid range for the number of rooms.
 * @param adultsValueRange Valid range for the number of adults.
 * @param minorsValueRange Valid range for the number of minors.
 * @param showOccupancyWarningAtThreshold The occupancy count threshold at which a
 *  warning is shown.
 * @param availableRatePlans Available rate plans for the user to choose from.
 * @param calendarConstraints Booking calendar constraints.
 */
public data class SearchFormConfiguration(
    val availableDestinations: List<SearchLocation> = emptyList(),
    val roomsValueRange: IntRange = IntRange(1, 9),
    val adultsValueRange: IntRange = IntRange(1, 6),
    val minorsValueRange: IntRange = IntRange(0, 6),
    val showOccupancyWarningAtThreshold: Int = 2,
    val availableRatePlans: List<RatePlan2> = emptyList(),
    val calendarConstraints: CalendarConstraints = CalendarConstraints(),
)
