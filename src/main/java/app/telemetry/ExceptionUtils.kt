package app.telemetry

internal object ExceptionUtils {
    fun describe(e: Exception): String {
        return "${e.javaClass.simpleName} ${e.message?.take(50)}"
    }

    fun logException(e: Exception, exceptionLog: LogEvent) {
        RemoteLogger.logMessage(exceptionLog, describe(e))
    }

    fun logAndRethrow(e: Exception, exceptionLog: LogEvent): Nothing {
        RemoteLogger.logMessage(exceptionLog, describe(e))
        throw e
    }
}
