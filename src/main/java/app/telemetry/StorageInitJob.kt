package app.telemetry

import android.content.Context
import kotlinx.coroutines.CoroutineScope

// Coroutine body that loads the stored flags and configuration.
internal fun StorageInitJob(
    appContext: Context
): suspend CoroutineScope.() -> Unit = {
    FlagsAndConfigLoader.loadFlags(
        context = appContext
    )
}
