/*
 * Tracks the app's foreground lifecycle from activity and configuration callbacks and reports
 * APP_LAUNCH and APP_EXIT events, each with a timestamp, to the blocks set through setOnLaunch and
 * setOnExit. Activities are counted in a set keyed by hash code. The first activity callback seen
 * fires a launch, and a stop that empties the set fires an exit. The launched, configChanging and
 * paused flags stop duplicate launches from being reported and keep stops caused by a
 * configuration change from counting as exits.
 */
package app.systemevents

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import model.SystemEventData
import rules2.AppEventType

class AppStateChanged : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private var exitBlock: ((SystemEventData) -> Unit)? = null
    private var launchBlock: ((SystemEventData) -> Unit)? = null

    private val activeActivities = mutableSetOf<Int>()
    private var launched = false
    private var configChanging = false
    private var paused = false

    fun setOnExit(block: (SystemEventData) -> Unit) {
        exitBlock = block
    }

    fun setOnLaunch(block: (SystemEventData) -> Unit) {
        launchBlock = block
    }

    fun dispatchLaunch(manual: Boolean = false) {
        // This reads as (manual && set not empty) || launched. A manual call is ignored while
        // activities are tracked, and every call is ignored until an exit resets launched, so one
        // launch is reported per exit.
        if (manual && activeActivities.size > 0 || launched) {
            return
        }
        launched = true
        launchBlock?.invoke(
            SystemEventData().apply {
                put("systemEvent", AppEventType.APP_LAUNCH)
                put("currentTimeMillis", System.currentTimeMillis())
            }
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activeActivities.size == 0) {
            dispatchLaunch()
        }
        // Because a set of hash codes is stored, re-adding the same activity from later callbacks
        // leaves the size unchanged.
        activeActivities.add(activity.hashCode())
        paused = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        activeActivities.remove(activity.hashCode())
    }

    override fun onActivityPaused(activity: Activity) {
        if (activeActivities.size == 0) {
            dispatchLaunch()
        }
        activeActivities.add(activity.hashCode())
        paused = true
    }

    override fun onActivityResumed(activity: Activity) {
        if (activeActivities.size == 0) {
            dispatchLaunch()
        }
        activeActivities.add(activity.hashCode())
        paused = false
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activeActivities.size == 0) {
            dispatchLaunch()
        }
        activeActivities.add(activity.hashCode())
        paused = false
    }

    override fun onActivityStopped(activity: Activity) {
        activeActivities.remove(activity.hashCode())
        // A stop caused by a configuration change is not an app exit
        if (configChanging) {
            configChanging = false
            return
        }
        // Resetting launched here lets the next activity callback report a fresh launch.
        if (activeActivities.isEmpty()) {
            launched = false
            exitBlock?.invoke(
                SystemEventData().apply {
                    put("systemEvent", AppEventType.APP_EXIT)
                    put("currentTimeMillis", System.currentTimeMillis())
                }
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The flag is only set while a tracked activity is not paused, so the next
        // onActivityStopped skips the exit check once and then clears it.
        if (activeActivities.size > 0 && !paused) {
            configChanging = true
        }
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

}
