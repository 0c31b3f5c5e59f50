package app.telemetry

import kotlin.time.Clock
import kotlinx.serialization.Serializable

/**
 * If no timestamp is given, it is taken when the object is built.
 */
@Serializable
data class RemoteLog(
    val logName: String,
    val logLevel: LogLevel,
    val message: String? = null,
    val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
)
