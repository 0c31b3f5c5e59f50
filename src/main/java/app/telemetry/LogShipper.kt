package app.telemetry

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import net.rentarex.UrlConfig
import java.util.Collections

/**
 * The remote log manager behind [RemoteLogger]: storage work runs on [ioDispatcher], sends on
 * [defaultDispatcher]. Logs collect in [buffer]; LogFlushObserver persists the buffer when the
 * app stops.
 */
internal class LogShipper(
    val ioDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
    val loggerStorage: KeyHeaderManager,
    val logLevelParser: LogLevelParser,
) {
    /**
     * The protected domain the logs belong to; set from the first config.
     */
    @Volatile
    var urlConfig: UrlConfig? = null

    val buffer = LogBuffer()

    /**
     * Opens the preferences the buffer is persisted to.
     */
    fun prepare(context: Context) {
        buffer.storage = PrefsStore(context.getSharedPreferences("logsSP", Context.MODE_PRIVATE))
    }

    /**
     * Adds [remoteLog] to the buffer and marks it changed.
     */
    fun sendLog(remoteLog: RemoteLog, event: LogEvent) {
        buffer.loggingList.add(remoteLog)
        buffer.dirty.flag.set(true)
    }
}

/**
 * The logs waiting to be sent; [dirty] is set while they differ from the persisted copy.
 */
internal class LogBuffer {
    val dirty = AtomicFlag()

    @Volatile
    var storage: PrefsStore? = null

    val loggingList: MutableList<RemoteLog> = Collections.synchronizedList(mutableListOf())
}

/**
 * Holds the public key the log payloads are encrypted with, once the server handed one out.
 */
internal class KeyHeaderManager {
    @Volatile
    var encryptedPublicKey: String? = null
}
