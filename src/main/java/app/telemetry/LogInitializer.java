package app.telemetry;

import java.util.concurrent.CountDownLatch;

public final class LogInitializer {

    /**
     * Re-arms the state latch when it has already been released and registers
     * the state listener with the SDK only once.
     */
    public static final void initialize(InterrogationSdk sdk) {
        // Holding the lock keeps the latch reset and the initialized check-and-set atomic, so
        // concurrent calls register at most one listener.
        synchronized (LogState.lock) {
            CountDownAction countDownAction = CountDownAction.INSTANCE;

            SummaryOfChargesState listener = new SummaryOfChargesState(sdk);
            DoneOrPauseListener stateListener = new DoneOrPauseListener(countDownAction, listener);

            // A released latch (count 0) is replaced so that later waiters block again; an
            // unreleased latch is kept.
            if (LogState.latch.getCount() == 0) LogState.latch = new CountDownLatch(1);

            // Register the listener if not already initialized
            if (!LogState.initialized) {
                sdk.addStateListener(stateListener);
                LogState.initialized = true;
            }
        }
    }
}
