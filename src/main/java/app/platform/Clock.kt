/*
 * Reports the current wall-clock time in milliseconds since the Unix epoch.
 */
package app.platform

class Clock {
    val now: Long get() = System.currentTimeMillis()
}
