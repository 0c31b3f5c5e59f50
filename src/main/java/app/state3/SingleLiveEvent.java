package app.state3;

import androidx.lifecycle.Observer;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.n0_2;

import com.drabenix.androidcommon.util.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link n0_2} that delivers each newly set value only once, to the first
 * observer that receives it. A warning is logged when more than one observer
 * is registered.
 */
public class SingleLiveEvent<T> extends n0_2<T> {

    private AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void i(b0_2 owner, Observer observer) {
        if (g()) {
            Logger2.warn("Multiple observers registered but only one will be notified of changes.");
        }
        super.i(owner, t -> {
            // The flag is cleared atomically, so only the first wrapped observer to run gets the
            // value and later calls are skipped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void o(T value) {
        // The flag is set before the superclass call so a wrapped observer run from it finds the
        // flag set.
        pending.set(true);
        super.o(value);
    }
}
