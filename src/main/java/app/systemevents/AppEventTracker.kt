/*
 * Funnels crash, launch and exit events from AppCrashed and AppStateChanged into one consumer
 * block, passing each event's data through unchanged.
 */
package app.systemevents

import model.SystemEventData

class AppEventTracker(
    private val appStateChanged: AppStateChanged,
    private val appCrashed: AppCrashed
) {
    private var eventBlock: ((SystemEventData) -> Unit)? = null

    /**
     * Any event that arrives before setEventBlock is called is dropped by the null-safe invoke.
     */
    fun start() {
        appCrashed.setEventBlock(::onAppCrashed)
        appStateChanged.setOnExit(::onAppExit)
        appStateChanged.setOnLaunch(::onAppLaunch)
    }

    private fun onAppCrashed(systemEventData: SystemEventData) {
        eventBlock?.invoke(systemEventData)
    }

    private fun onAppExit(systemEventData: SystemEventData) {
        eventBlock?.invoke(systemEventData)
    }

    private fun onAppLaunch(systemEventData: SystemEventData) {
        eventBlock?.invoke(systemEventData)
    }

    fun setEventBlock(block: (SystemEventData) -> Unit) {
        eventBlock = block
    }
}
