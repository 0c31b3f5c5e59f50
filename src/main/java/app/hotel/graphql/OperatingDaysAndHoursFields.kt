/*
 * Fragment data with a day-of-week, open and close hour strings and two flags, all nullable.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class OperatingDaysAndHoursFields(
    val dayOfWeek: String?,
    val openHour: String?,
    val closeHour: String?,
    val closedFullDay: Boolean?,
    val openFullDay: Boolean?,
) : Fragment.Data
