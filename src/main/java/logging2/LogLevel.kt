/*
 * Severities in ascending enum order, which Logger2 uses to compare levels.
 */
package logging2

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE,
}
