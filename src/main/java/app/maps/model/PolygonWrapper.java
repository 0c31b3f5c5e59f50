/*
 * Wraps a polygon delegate so that equals and hashCode are answered by the remote object, with
 * binder failures rethrown as RuntimeRemoteException.
 */
package app.maps.model;

import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.PolygonDelegate;

/**
 * A convenience wrapper class for the native polygon
 * object exposed across the binder interface.
 */
public final class PolygonWrapper {

    private final PolygonDelegate delegate;

    public PolygonWrapper(PolygonDelegate delegate) {
        // The delegate is required because every method dereferences it.
        this.delegate = NullChecks.requireNonNull(delegate);
    }

    @Override
    public boolean equals(Object obj) {
        // Only another PolygonWrapper can be equal; any other type, or null, returns false without
        // a remote call.
        if (!(obj instanceof PolygonWrapper)) {
            return false;
        }
        try {
            return delegate.equalsRemote(((PolygonWrapper) obj).delegate);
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
