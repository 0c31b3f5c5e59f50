/*
 * Base logger that filters messages by severity before handing them to a subclass's print.
 */
package logging2

abstract class Logger2(val level: LogLevel) {
    fun debug(msg: String) = log(LogLevel.DEBUG, msg)
    fun info(msg: String) = log(LogLevel.INFO, msg)
    fun warning(msg: String) = log(LogLevel.WARNING, msg)
    fun error(msg: String) = log(LogLevel.ERROR, msg)
    fun log(lvl: LogLevel, msg: String) {
        // Enum order decides the outcome: at level WARNING, WARNING and ERROR print, while DEBUG
        // and INFO are dropped.
        if (level <= lvl) {
            print(lvl, msg)
        }
    }

    abstract fun print(level: LogLevel, msg: String)
}
