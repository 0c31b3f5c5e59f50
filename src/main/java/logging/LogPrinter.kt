package logging

// Messages are discarded; nothing is printed.
internal fun print(level: Logger2.LogLevel, tag: String, msg: String) {}

/**
 * Like print, this discards its input; the throwable is neither logged nor rethrown.
 */
internal fun printThrowable(level: Logger2.LogLevel, tag: String, msg: String?, tr: Throwable) {}
