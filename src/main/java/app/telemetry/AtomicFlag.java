/*
 * Holds one AtomicBoolean, false at creation, that callers share and update atomically.
 */
package app.telemetry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    public final AtomicBoolean flag = new AtomicBoolean(false);
}
