/*
 * Six severities, declared in order from Verbose to Assert.
 */
package app.logging3

/**
 * Log Levels
 */
enum class LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert;
}
