package app.state3;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.drabenix.androidcommon.util.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link MutableLiveData} that delivers each newly set value only once, to the first
 * observer that receives it. A warning is logged when more than one observer
 * is registered.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        if (hasActiveObservers()) {
            Logger2.warn("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, t -> {
            // The flag is cleared atomically, so only the first wrapped observer to run gets the
            // value and later calls are skipped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is set before the superclass call so a wrapped observer run from it finds the
        // flag set.
        pending.set(true);
        super.setValue(value);
    }
}
