package tracking

import com.adobe.marketing.mobile.MobileCore
import com.drabenix.androidcommon.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends the legacy screens' analytics (app.analytics2.AnalyticsTracker) to the app's Adobe
 * tracker (MobileCore): page views as states, everything else as actions, each with its context
 * data. Not through the Koin Tracker2: that one forwards to AnalyticsTracker, which would send each
 * one here again. Sending happens off the calling thread; a failure is logged and never reaches the
 * screen.
 */
object AnalyticsSender {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** An event or button on [screen] (no page view). */
    @JvmStatic
    fun send(screen: String, params: Map<String, String>) {
        val data = HashMap<String, String?>(params)
        scope.launch {
            try {
                MobileCore.trackAction(screen, data)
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
                MobileCore.trackState(screen, data)
            } catch (e: Exception) {
                Logger2.error("AnalyticsSender", "Failed to track page $screen", e)
            }
        }
    }
}
