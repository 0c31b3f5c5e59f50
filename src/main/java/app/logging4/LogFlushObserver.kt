/*
 * Handles the app moving to the stopped state. It marks each active trace as backgrounded, logs an
 * app-stopped event and, when remote logging is enabled, saves the buffered remote logs to shared
 * preferences as JSON. The shared uploader is created here if it does not exist yet.
 */
package app.logging4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.telemetry.FeatureFlag
import app.telemetry.LogEvent
import app.telemetry.MetricsUploader
import app.telemetry.RemoteLog
import app.telemetry.RemoteLogger
import app.telemetry.SharedPrefsUtils
import app.telemetry.TimestampHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class LogFlushObserver : DefaultLifecycleObserver {

    /**
     * Called when the application state changes to "stopped".
     */
    override fun onStop(owner: LifecycleOwner) {
        // Creates the shared uploader with the IO dispatcher if none exists, so the non-null read
        // just below succeeds.
        if (MetricsUploader.instance == null) {
            MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
        }
        val uploader = MetricsUploader.instance!!
        // Notify every tracked trace that the app went to the background
        for (trace in uploader.activeTraces.values) {
            trace.metadata?.markWasBackgrounded()
        }

        RemoteLogger.log(LogEvent.APP_STOPPED, null)

        val manager = RemoteLogger.manager
        if (FeatureFlag.REMOTE_LOG.enabled) {
            val buffer = manager.buffer
            // Persist the logging list only once after it has changed
            if (buffer.dirty.flag.compareAndSet(true, false)) {
                val storage = buffer.storage
                if (storage != null) {
                    val value = Json.encodeToString(ListSerializer(RemoteLog.serializer()), buffer.loggingList)
                    SharedPrefsUtils.saveString(storage.storageAccess.preferences, value, "LS-MS-K")
                }
            }
        }
    }
}
