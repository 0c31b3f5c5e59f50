package base

import app.resid.MainApplication
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * Undoes what the Application set up in onCreate when the process is torn down (onTerminate):
 * the Application leaves the default EventBus and the global Koin container is stopped, so a
 * new Application in the same process (as in tests) can start both again.
 */
object AppCleanup {
    fun run() {
        val application = MainApplication.getInstance()
        if (application != null && EventBus.getDefault().isRegistered(application)) {
            EventBus.getDefault().unregister(application)
        }
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
    }
}
