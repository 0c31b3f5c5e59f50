/*
 * Holds shared static timing state: MotionSensorMonitor reads and clears pendingFlag to force an
 * early snapshot, and resetTiming restarts both the uptime and wall-clock reference points.
 */
package app.monitor;

import android.os.SystemClock;

import app.util.Logger2;

public class TimingState {
    public static long startTimeMillis = System.currentTimeMillis();
    public static String label = TextStats.decodeString("");
    public static long lastResetUptime = 0;
    static int pendingFlag = 0;
    static int phase = 0;
    public static long lastEventTime = 0;
    public static int level = -1;

    public static void resetTiming() {
        Logger2.f(TextStats.decodeString(""),TextStats.decodeString(""));
        lastResetUptime  = SystemClock.uptimeMillis();
        startTimeMillis = System.currentTimeMillis();
    }
}
