/*
 * Default retry test for retrying; it passes each failure to isRetryable.
 */
package app.network

internal val RetryableCheck: (throwable: Throwable) -> Boolean = { throwable ->
    isRetryable(throwable)
}
