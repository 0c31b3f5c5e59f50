package bus

/**
 * Outcome of a background request, posted on the default EventBus; the Application shows the
 * success or failure message for it.
 */
data class ResultEvent(val isSuccess: Boolean, val data: Any? = null)
