/*
 * Retries a suspending call on transient network failures with a growing delay, then rethrows or
 * returns a fallback. retrying runs block in a loop of maxAttempts - 1 tries, waiting
 * intervalMillis before each retry, then makes one final run. Cancellation or a failure that
 * retryCheck rejects leaves the loop at once for the outer handler. isRetryable is the default
 * test, reached through RetryableCheck.
 */
package app.network

import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

/**
 * True for timeouts and HTTP 500, 502 and 503; any other failure, such as 504 or a 4xx, is final.
 */
fun isRetryable(throwable: Throwable): Boolean {
    return when (throwable) {
        is TimeoutException, is SocketTimeoutException -> true

        is HttpException -> {
            when (throwable.code()) {
                500, 502, 503 -> true
                else -> false
            }
        }

        else -> false
    }
}

/**
 * Runs [block], retrying failures accepted by [retryCheck] up to [maxAttempts] times in total.
 * When the last failure is not a cancellation, [fallbackValue] is returned if it is non-null.
 */
suspend fun <T> retrying(
    fallbackValue: T? = null,
    maxAttempts: Int = 3,
    intervalMillis: (attempt: Int) -> Long = ExponentialBackoff,
    retryCheck: (throwable: Throwable) -> Boolean = RetryableCheck,
    block: suspend () -> T?
): T? {
    return try {
        // With maxAttempts of 1 or less this loop runs zero times, and block runs once below.
        repeat(
            times = maxAttempts - 1,
            action = {
                try {
                    // A non-local return: the first success, even a null result, ends retrying.
                    return block()
                } catch (e: Exception) {
                    when {
                        // Cancellation is rethrown first so that a cancelled coroutine stops and
                        // is never retried.
                        e is CancellationException -> {
                            throw e
                        }

                        retryCheck(e) -> {
                            // it counts from 0, so with the defaults the waits are 100 ms and then
                            // 200 ms before the third and last run.
                            delay(intervalMillis(it + 1))
                        }

                        else -> {
                            throw e
                        }
                    }
                }
            }
        )
        // The final attempt is never delayed or retried; its failure goes straight to the outer
        // handler.
        block()
    } catch (e: Exception) {
        when {
            e is CancellationException -> {
                throw e
            }

            // Any non-cancellation failure that reaches here, retryable or not, yields the
            // fallback when one is given.
            fallbackValue != null -> {
                fallbackValue
            }

            else -> {
                throw e
            }
        }
    }
}
