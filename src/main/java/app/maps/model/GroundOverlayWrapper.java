/*
 * Wraps a ground overlay delegate, taking equality and hashing from the remote object and
 * rethrowing RemoteException unchecked.
 */
package app.maps.model;

import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.GroundOverlayDelegate;

/**
 * A convenience wrapper for the native groundOverlay
 * object that is exposed across the binder interface.
 */
public final class GroundOverlayWrapper {

    private final GroundOverlayDelegate delegate;

    public GroundOverlayWrapper(GroundOverlayDelegate delegate) {
        // Shim.instance is read but not stored; construction still fails if it is null.
        Shim shim = Shim.instance;
        // The delegate is checked before the shim, so when both are null the error names
        // "delegate".
        this.delegate = NullChecks.requireNonNull(delegate, "delegate");
        NullChecks.requireNonNull(shim, "shim");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroundOverlayWrapper)) {
            return false;
        }
        try {
            // Equality is whatever equalsRemote reports for the two delegates, and a failed binder
            // call throws instead of returning false.
            return delegate.equalsRemote(((GroundOverlayWrapper) o).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
