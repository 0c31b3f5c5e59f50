/*
 * Keeps ResultCallback listeners in a CopyOnWriteArrayList; iterators work on a snapshot, so they
 * never see concurrent changes.
 */
package app.telemetry;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList<ResultCallback> listeners = new CopyOnWriteArrayList<>();
}
