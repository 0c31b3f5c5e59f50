package analytics

/**
 * Sends a named analytics event with its parameters; FirebaseAnalyticsCaller sends it to Firebase
 * Analytics, whose bundles take numbers only.
 */
interface AnalyticsCaller {
    fun logEvent(eventName: String, eventParams: Map<String, Any>?)
}
