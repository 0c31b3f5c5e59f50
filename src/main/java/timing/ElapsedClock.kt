package timing

import android.os.SystemClock

/**
 * Reads the elapsed realtime, which keeps counting in deep sleep and does not jump when the wall
 * clock is set, and remembers the reading at creation.
 */
class ElapsedClock : TimeProvider {
    private val start: Long = currentTime()

    override fun currentTime(): Long = SystemClock.elapsedRealtime()

    /**
     * Milliseconds since this clock was created.
     */
    fun elapsed(): Long = currentTime() - start
}
