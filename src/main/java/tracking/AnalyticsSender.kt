package tracking

import app.tracking.Tracker2
import com.drabenix.androidcommon.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Sends the legacy screens' analytics (app.analytics2.AnalyticsTracker) to the app's Adobe
 * tracker: page views as states, everything else as actions, each with its context data. Sending
 * happens off the calling thread; a failure is logged and never reaches the screen.
 */
object AnalyticsSender {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val tracker: Tracker2
        get() = KoinJavaComponent.get(Tracker2::class.java)

    /** An event or button on [screen] (no page view). */
    @JvmStatic
    fun send(screen: String, params: Map<String, String>) {
        val data = HashMap<String, String?>(params)
        scope.launch {
            try {
                tracker.trackAction(screen, data)
            } catch (e: Exception) {
                Logger2.error("AnalyticsSender", "Failed to send $screen", e)
            }
        }
    }

    /** A page view of [screen]. */
    @JvmStatic
    fun trackPage(screen: String, params: Map<String, String>) {
        val data = HashMap<String, String?>(params)
        scope.launch {
            try {
                tracker.trackState(screen, data)
            } catch (e: Exception) {
                Logger2.error("AnalyticsSender", "Failed to track page $screen", e)
            }
        }
    }
}
