package app.telemetry

import java.util.Locale

/**
 * Maps log level names to [LogLevel].
 */
object LogLevelParser {

    /** Parses a [LogLevel] name ("info", "error", "verbose", "warning") case-insensitively. Null on unknown. */
    fun parseLogLevel(name: String): LogLevel? = when (name.uppercase(Locale.ROOT)) {
        "ERROR" -> LogLevel.ERROR
        "WARNING" -> LogLevel.WARNING
        "INFO" -> LogLevel.INFO
        "VERBOSE" -> LogLevel.VERBOSE
        else -> null
    }
}
