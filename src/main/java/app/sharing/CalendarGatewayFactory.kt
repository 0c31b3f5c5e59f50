/*
 * Returns a new CalendarIntentSender on each call, typed only as CalendarGateway.
 */
package app.sharing

fun createCalendarGateway(): CalendarGateway {
    return CalendarIntentSender()
}
