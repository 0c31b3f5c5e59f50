/*
 * Gives the current time from java.time.Instant, converted to an EpochTimestamp.
 */
package clock

import conversions.toEpochTimestamp
import app.datetime.Clock2
import app.datetime.EpochTimestamp
import java.time.Instant

class InstantClock internal constructor() : Clock2 {
    override fun now(): EpochTimestamp = Instant.now().toEpochTimestamp()
}
