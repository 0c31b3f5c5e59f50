/*
 * Supplies wall-clock TimeSources. The holder class creates one provider on first getInstance, and
 * each get passes a new WallClock through Providers.provide.
 */
package app.time;

import inject.Providers;
import inject.Supplier;

public final class WallClockProvider implements Supplier<TimeSource> {

    public static WallClockProvider getInstance() {
        return WallClockHolder.instance;
    }

    public static TimeSource provideWallClock() {
        return Providers.provide(TimeSources.createWallClock());
    }

    @Override
    public TimeSource get() {
        return provideWallClock();
    }

    private static final class WallClockHolder {
        private static final WallClockProvider instance = new WallClockProvider();
    }
}
