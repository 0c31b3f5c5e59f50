package analytics

/**
 * The base interface for event handlers.
 */
interface EventHandler {
    /**
     * @param event The event.
     */
    fun onEvent(event: AnalyticsEvent)
}
