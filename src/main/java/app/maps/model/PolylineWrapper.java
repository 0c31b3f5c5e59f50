/*
 * Wraps a polyline delegate so that identity checks go to the remote object, rethrowing
 * RemoteException unchecked.
 */
package app.maps.model;

import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.PolylineDelegate;

/** A convenience wrapper class for the native Polyline exposed across the binder interface. */
public final class PolylineWrapper {
    private final PolylineDelegate delegate;

    public PolylineWrapper(PolylineDelegate delegate) {
        // A null delegate fails here instead of on the first equals or hashCode call.
        this.delegate = NullChecks.requireNonNull(delegate);
    }

    @Override
    public boolean equals(Object obj) {
        // Non-PolylineWrapper arguments, null included, return false before any binder call is
        // made.
        if (!(obj instanceof PolylineWrapper)) {
            return false;
        }
        try {
            return delegate.equalsRemote(((PolylineWrapper) obj).delegate);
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
