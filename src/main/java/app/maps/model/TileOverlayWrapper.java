/*
 * Wraps a tile overlay delegate, taking equality and hash codes from the remote object and
 * rethrowing binder failures unchecked.
 */
package app.maps.model;

import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.TileOverlayDelegate;

public final class TileOverlayWrapper {
    private final TileOverlayDelegate delegate;

    public TileOverlayWrapper(TileOverlayDelegate delegate) {
        this.delegate = NullChecks.requireNonNull(delegate);
    }

    @Override
    public boolean equals(Object o) {
        // A non-TileOverlayWrapper argument returns false without touching the binder.
        if (!(o instanceof TileOverlayWrapper)) {
            return false;
        }
        try {
            return delegate.equalsRemote(((TileOverlayWrapper) o).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        // Each call is a remote round trip, so hashing can throw RuntimeRemoteException.
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
