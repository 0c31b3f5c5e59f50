/*
 * Milliseconds since boot, including deep sleep, and unaffected by wall-clock changes.
 */
package app.time;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements TimeSource {

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
