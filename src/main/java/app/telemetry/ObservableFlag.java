package app.telemetry;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observable flag; every set notifies the observers with the new value.
 */
public final class ObservableFlag extends Observable {

    public final AtomicBoolean flag = new AtomicBoolean(true);

    public final void setFlag(boolean newValue) {
        flag.set(newValue);
        // Without setChanged, notifyObservers does nothing; observers receive the value read back
        // after the set.
        setChanged();
        notifyObservers(flag.get());
    }
}
