package app.datetime

import kotlinx.datetime.Instant

/**
 * A point on the time line: kotlinx-datetime's Instant, the type the in-app messages, the rate
 * plans and the stored responses hold (ISO-8601 text when serialized).
 */
typealias EpochTimestamp = Instant

/** Whole seconds since 1970-01-01T00:00Z plus a nanosecond adjustment. */
fun Instant.Companion.of(epochSeconds: Long, nanosecondAdjustment: Int): Instant =
    fromEpochSeconds(epochSeconds, nanosecondAdjustment)

/** Milliseconds since the epoch, as System.currentTimeMillis() gives them. */
fun Instant.Companion.fromMillis(epochMilliseconds: Long): Instant = fromEpochMilliseconds(epochMilliseconds)

/** Seconds since the epoch, as the Braze cards give their creation and expiry times. */
fun Instant.Companion.fromEpoch(epochSeconds: Long): Instant = fromEpochSeconds(epochSeconds)

fun Instant.toEpochSecond(): Long = epochSeconds

fun Instant.toNanoSecond(): Int = nanosecondsOfSecond

fun Instant.epochSeconds(): Long = epochSeconds

fun Instant.nanosecondsOfSecond(): Int = nanosecondsOfSecond
