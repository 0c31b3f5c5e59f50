/*
 * Wraps a circle delegate so that equality and hash codes come from the remote object rather than
 * from wrapper identity.
 */
package app.maps.model;

import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.CircleDelegate;

public final class CircleWrapper {

    private final CircleDelegate delegate;

    public CircleWrapper(CircleDelegate delegate) {
        this.delegate = NullChecks.requireNonNull(delegate);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CircleWrapper)) {
            return false;
        }

        try {
            // Both equals and hashCode make a binder call and rethrow any RemoteException as an
            // unchecked RuntimeRemoteException.
            return this.delegate.equalsRemote(((CircleWrapper) o).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
