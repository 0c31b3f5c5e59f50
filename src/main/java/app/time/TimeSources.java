/*
 * Package-private factories used by the two clock providers to create each TimeSource.
 */
package app.time;

public abstract class TimeSources {

    static TimeSource createWallClock() {
        return new WallClock();
    }

    static TimeSource createElapsedClock() {
        return new ElapsedRealtimeClock();
    }
}
