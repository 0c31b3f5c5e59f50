/*
 * Contract for recording a named event together with a map of its properties.
 */
package analytics2

interface EventTracker {
    fun track(eventName: String, eventProperties: Map<String, Any>)
}
