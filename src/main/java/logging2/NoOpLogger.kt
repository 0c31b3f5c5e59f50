/*
 * Logger with level NONE whose print discards every message it receives.
 */
package logging2

class NoOpLogger : Logger2(LogLevel.NONE) {
    override fun print(level: LogLevel, msg: String) {
        // no-op
    }

}
