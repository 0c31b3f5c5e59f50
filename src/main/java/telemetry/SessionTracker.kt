/*
 * Controls session and page tracking: start, pause, resume and end, plus recording clicks, page
 * views and page-init timing, and flushing.
 */
package telemetry

interface SessionTracker {
    fun pause()
    fun resume()
    fun trackClick(id: String, name: String)
    fun startSession()
    fun endSession()
    fun trackPageView(sessionId: String, pageId: String, pageInstanceGuid: String)

    fun startPage()
    fun reset()
    fun flush()
    suspend fun flushAndStop()

    fun trackPageInit(pageInit: Long)

    fun endPage()
}
