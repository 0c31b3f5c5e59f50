/*
 * Derives day counts from the search dates: from today to check-in, and from check-in to
 * check-out.
 */
package hotel.search

import app.datetime2.today
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

fun SearchCriteria.bookingWindow() = LocalDate.today().daysUntil(checkInDate)

fun SearchCriteria.lengthOfStay() = checkInDate.daysUntil(checkOutDate)
