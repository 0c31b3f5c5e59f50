/*
 * Adds a CalendarEvent to the device calendar. CalendarIntentSender implements this by launching
 * an insert intent.
 */
package app.sharing

interface CalendarGateway {
    fun addEvent(event: CalendarEvent)
}
