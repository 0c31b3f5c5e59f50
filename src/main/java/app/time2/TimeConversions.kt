/*
 * Converts EpochTimestamp to and from Instant as epoch seconds plus nanoseconds.
 */
package app.time2

import java.time.Instant
import app.datetime.EpochTimestamp
import app.datetime.of
import app.datetime.toEpochSecond
import app.datetime.toNanoSecond

/**
 * ofEpochSecond takes nanoseconds as a long and carries any excess into seconds.
 */
fun EpochTimestamp.toInstant(): Instant = Instant.ofEpochSecond(toEpochSecond(), toNanoSecond().toLong())

fun Instant.toEpochTimestamp(): EpochTimestamp {
    return EpochTimestamp.of(epochSecond, nano)
}
