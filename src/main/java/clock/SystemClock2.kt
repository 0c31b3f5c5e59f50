/*
 * Gives the current time from System.currentTimeMillis as an EpochTimestamp.
 */
package clock

import app.datetime.Clock2
import app.datetime.EpochTimestamp

class SystemClock2 internal constructor() : Clock2 {
    override fun now(): EpochTimestamp = EpochTimestamp.fromMillis(System.currentTimeMillis())
}
