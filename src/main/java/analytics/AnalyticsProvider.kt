package analytics

import analytics3.BasicAnalytics
import app.tracking.Tracker2
import org.koin.core.context.GlobalContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The analytics tracker of each feature module ("Home", "Property", "SearchResults" ...), for the
 * code that reports outside an AnalyticsScope. A module's tracker is made on first use over the
 * app's page tracker and kept; before Koin runs there is none (null), and the caller sends nothing.
 */
object AnalyticsProvider {
    private val trackers = ConcurrentHashMap<String, AnalyticsTracker>()

    fun tracker(moduleName: String): AnalyticsTracker? {
        trackers[moduleName]?.let { return it }
        val pageTracker = GlobalContext.getOrNull()?.getOrNull<Tracker2>() ?: return null
        return trackers.getOrPut(moduleName) { BasicAnalytics(pageTracker) }
    }

    /** A screen's own tracker for its module while the screen is shown; it replaces the one kept. */
    fun register(moduleName: String, tracker: AnalyticsTracker) {
        trackers[moduleName] = tracker
    }

    /** Drops the module's tracker; the next call of tracker makes a new one over the page tracker. */
    fun unregister(moduleName: String) {
        trackers.remove(moduleName)
    }
}
