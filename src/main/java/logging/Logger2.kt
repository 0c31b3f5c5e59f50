package logging

/**
 * Provide helper methods for printing log messages.
 */
public object Logger2 {
    /**
     * Runs once, when Logger2 is first accessed and before any of its log calls, so the
     * package-level init() hook always precedes logging.
     */
    init {
        init()
    }

    /**
     * Log levels.
     */
    public enum class LogLevel {
        /**
         * Declaration order fixes each level's ordinal, so reordering changes any comparison or
         * stored value based on ordinal.
         */
        VERBOSE,
        INFO,
        DEBUG,
        WARN,
        ERROR;
    }

    /**
     * Log a message at debug level, using the app tag.
     *
     * @param [msg] Any string message
     * @see [debugTagged]
     */
    public fun debug(msg: String): Unit = print(LogLevel.DEBUG, tag(), msg)

    /**
     * Log a message at debug level, setting a custom tag.
     *
     * @param [tag] Supply a custom string tag
     * @param [msg] Any string message
     * @see [debug]
     */
    public fun debugTagged(tag: String, msg: String): Unit = print(LogLevel.DEBUG, tag, msg)

    /**
     * Log a message at error level, using the app tag.
     *
     * @param [msg] Any string message
     * @see [errorTagged]
     */
    public fun error(msg: String): Unit = print(LogLevel.ERROR, tag(), msg)

    /**
     * Log a message at error level, setting a custom tag.
     *
     * @param [tag] Supply a custom string tag
     * @param [msg] Any string message
     * @see [error]
     */
    public fun errorTagged(tag: String, msg: String): Unit = print(LogLevel.ERROR, tag, msg)

    /**
     * Logs a string message and an associated throwable as an `ERROR`.
     */
    public fun errorWithThrowable(tag: String, msg: String?, tr: Throwable): Unit = printThrowable(LogLevel.ERROR, tag, msg, tr)

    /**
     * Log a message at info level, using the app tag.
     *
     * @param [msg] Any string message
     * @see [infoTagged]
     */
    public fun info(msg: String): Unit = print(LogLevel.INFO, tag(), msg)

    /**
     * Log a message at info level, setting a custom tag.
     *
     * @param [tag] Supply a custom string tag
     * @param [msg] Any string message
     * @see [info]
     */
    public fun infoTagged(tag: String, msg: String): Unit = print(LogLevel.INFO, tag, msg)

    /**
     * Log a message at warn level, using the app tag.
     *
     * @param [msg] Any string message
     */
    public fun warn(msg: String): Unit = print(LogLevel.WARN, tag(), msg)
}
