/*
 * Doubling retry delay in milliseconds: retry 1 gives 100, retry 3 gives 400.
 */
package app.network

import kotlin.math.pow

internal val ExponentialBackoff: (retries: Int) -> Long = {
    (100 * 2.0.pow(it - 1)).toLong()
}
