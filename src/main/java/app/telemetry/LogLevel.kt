package app.telemetry

import kotlinx.serialization.Serializable

/**
 * Severity of a [RemoteLog]. [LogLevelParser] reads these names case-insensitively.
 */
@Serializable
enum class LogLevel {
    ERROR,
    WARNING,
    INFO,
    VERBOSE,
}
