package app.telemetry

internal object ExceptionUtils {
    fun describe(e: Exception): String {
        return "${e.javaClass.simpleName} ${e.message?.take(50)}"
    }

    fun logException(e: Exception, exceptionLog: LogEvent) {
        RemoteLogger.log(exceptionLog, describe(e))
    }

    fun logAndRethrow(e: Exception, exceptionLog: LogEvent): Nothing {
        RemoteLogger.log(exceptionLog, describe(e))
        throw e
    }
}
