/*
 * Supplies elapsed-realtime TimeSources. getInstance lazily creates one shared provider through a
 * holder class, and each get builds a new ElapsedRealtimeClock and passes it through
 * Providers.provide.
 */
package app.time;

import inject.Providers;
import inject.Supplier;

public final class ElapsedClockProvider implements Supplier<TimeSource> {

    public static ElapsedClockProvider getInstance() {
        return ElapsedClockHolder.instance;
    }

    public static TimeSource provideElapsedClock() {
        return Providers.provide(TimeSources.createElapsedClock());
    }

    @Override
    public TimeSource get() {
        return provideElapsedClock();
    }

    private static final class ElapsedClockHolder {
        private static final ElapsedClockProvider instance = new ElapsedClockProvider();
    }
}
