/*
 * Epoch milliseconds from the system clock, which jumps if the device time is changed.
 */
package app.time;

public class WallClock implements TimeSource {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
