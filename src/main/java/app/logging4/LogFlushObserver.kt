package app.logging4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutines.DispatcherProvider
import app.telemetry.FeatureFlag
import app.telemetry.LogEvent
import app.telemetry.MetricsUploader
import app.telemetry.RemoteLog
import app.telemetry.RemoteLogger
import app.telemetry.SharedPrefsUtils
import app.telemetry.TraceStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class LogFlushObserver : DefaultLifecycleObserver {

    /**
     * Called when the application state changes to "stopped".
     */
    override fun onStop(owner: LifecycleOwner) {
        // Creates the shared uploader on the first stop if none exists, so the trace loop below
        // always has an instance to read.
        if (MetricsUploader.instance == null) {
            MetricsUploader.instance = MetricsUploader(DispatcherProvider.background(), TraceStore())
        }
        val uploader = MetricsUploader.instance!!
        // Notify every tracked trace that the app went to the background
        for (trace in uploader.traces.values) {
            trace.timer?.onBackground()
        }

        RemoteLogger.log(LogEvent.APP_STOPPED, null)

        val manager = RemoteLogger.manager
        if (FeatureFlag.current.enabled) {
            val buffer = manager.buffer
            // Persist the logging list only once after it has changed
            if (buffer.dirty.flag.compareAndSet(true, false)) {
                val storage = buffer.storage
                if (storage != null) {
                    // The whole list is rewritten each time, replacing the earlier value stored
                    // under the same key.
                    val value = Json.encodeToString(ListSerializer(RemoteLog.serializer()), buffer.loggingList)
                    SharedPrefsUtils.putString(storage.preferenceStore.preferences, value, "LS-MS-K")
                }
            }
        }
    }
}
