package app.telemetry

import android.content.Context
import net.rentarex.UrlConfig

/**
 * Process-wide shield state: the hash sent as x-kpsdk-h ("01" until the server hands out
 * another, "01o" after a failed flag decode), when the last one arrived, and the first config.
 */
internal object StatusTracker {
    @Volatile
    var hash: String = "01"

    @Volatile
    var lastStoredAt: Long = 0L

    @Volatile
    var primaryConfig: UrlConfig? = null

    /**
     * Loads the stored flags and parameters before the session starts.
     */
    fun init(context: Context) {
        FlagsAndConfigLoader.loadFlags(context.applicationContext)
    }
}
