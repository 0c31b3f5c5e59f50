package logging

/**
 * Tagged logging for callers that name their source: each call takes the caller's tag, or the app
 * tag where it has none. Messages go through the same printer and levels as [Logger2].
 */
public object Logger {
    /**
     * Log a message at debug level, using the app tag.
     */
    public fun debug(msg: String): Unit = print(Logger2.LogLevel.DEBUG, tag(), msg)

    /**
     * Log a message at debug level with a custom tag.
     */
    public fun debug(tag: String, message: String): Unit = print(Logger2.LogLevel.DEBUG, tag, message)

    public fun debugTagged(tag: String, msg: String): Unit = debug(tag, msg)

    /** Short form of [debug] with a tag. */
    public fun d(tag: String, message: String): Unit = debug(tag, message)

    /**
     * Log a message at info level with a custom tag.
     */
    public fun info(tag: String, message: String): Unit = print(Logger2.LogLevel.INFO, tag, message)

    /** Logs an event or step at info level with a custom tag. */
    public fun log(tag: String, message: String): Unit = info(tag, message)

    /**
     * Log a message at warn level, using the app tag.
     */
    public fun warn(msg: String): Unit = print(Logger2.LogLevel.WARN, tag(), msg)

    /**
     * Log a message at error level with a custom tag.
     */
    public fun error(tag: String, message: String): Unit = print(Logger2.LogLevel.ERROR, tag, message)

    /**
     * Logs a message and its throwable at error level with a custom tag.
     */
    public fun errorWithThrowable(tag: String, message: String?, throwable: Throwable): Unit =
        printThrowable(Logger2.LogLevel.ERROR, tag, message, throwable)

    /** Short form of [errorWithThrowable]. */
    public fun e(tag: String, message: String?, throwable: Throwable): Unit = errorWithThrowable(tag, message, throwable)

    /** Same as [errorWithThrowable]. */
    public fun logError(tag: String, message: String?, throwable: Throwable): Unit = errorWithThrowable(tag, message, throwable)
}
