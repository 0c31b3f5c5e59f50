package app.telemetry

import android.content.Context
import app.log.Logger2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object RemoteLogger {

    /**
     * One shared manager runs I/O work on Dispatchers.IO and remote sends on Dispatchers.Default.
     */
    val manager = LogShipper(
        Dispatchers.IO,
        Dispatchers.Default,
        KeyHeaderManager(),
        LogLevelParser
    )

    fun initialize(context: Context) {
        // prepare runs on the IO dispatcher, so initialize returns before preparation finishes.
        CoroutineScope(manager.ioDispatcher).launch {
            manager.prepare(context)
        }
    }

    @JvmOverloads
    fun log(
        logData: LogEvent,
        replaceExistingMessageByPrefix: String? = null,
    ) {
        Logger2.log(
            when (logData.level.ordinal) {
                0 -> 2
                1 -> 4
                2 -> 8
                3 -> 16
                else -> throw NoWhenBranchMatchedException()
            },
            logData.code,
            replaceExistingMessageByPrefix
        )
        // The native log always runs, but the remote copy is sent only when this flag is on.
        if (FeatureFlag.REMOTE_LOG.enabled) {
            val timestamp = System.currentTimeMillis()
            // If the severity setting doesn't parse, nothing is sent remotely.
            val severityLevel = manager.logLevelParser.parseLogLevel(LogSupportLevel.INSTANCE.getValue())
            // only levels at or above the configured severity are sent
            if (severityLevel != null && logData.level.ordinal <= severityLevel.ordinal) {
                val remoteLog = RemoteLog(
                    logName = logData.name,
                    logLevel = logData.level,
                    message = replaceExistingMessageByPrefix,
                    timestamp = timestamp,
                )
                // The empty handler swallows send failures so they never crash the app.
                CoroutineScope(manager.defaultDispatcher).launch(CoroutineExceptionHandler { _, _ -> }) {
                    manager.sendLog(remoteLog, logData)
                }
            }
        }
    }
}
