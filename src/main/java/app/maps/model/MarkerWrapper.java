/*
 * Forwards marker operations to a remote marker delegate and turns each checked RemoteException
 * into an unchecked RuntimeRemoteException, so callers need no try blocks. Equality and hash codes
 * also come from the delegate, so they cost a binder call. Icons and tags cross the binder as
 * wrapping.ObjectWrapper objects: setIcon unwraps the model-level ObjectWrapper and setTag wraps
 * any object. setPosition rejects null locally before any remote call.
 */
package app.maps.model;

import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.MarkerDelegate;

import wrapping.ObjectWrappers;

/**
 * A convenience wrapper class for the native Marker
 * object exposed across the binder interface.
 */
public class MarkerWrapper {
    /**
     * Protected so that subclasses such as ClusterMarkerWrapper can reach the delegate; it is
     * non-null by construction.
     */
    protected final MarkerDelegate delegate;

    public MarkerWrapper(MarkerDelegate delegate) {
        this.delegate = NullChecks.requireNonNull(delegate);
    }

    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isInfoWindowShown() {
        try {
            return delegate.isInfoWindowShown();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The wrapper keeps its delegate after removal, so later calls still go to the same remote
     * marker.
     */
    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passed through unchanged, with no clamping to the 0 to 1 range here.
     */
    public void setAlpha(float alpha) {
        try {
            delegate.setAlpha(alpha);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Values go through unchanged; MarkerOptions starts this anchor at 0.5 and 1.0.
     */
    public void setAnchor(float x, float y) {
        try {
            delegate.setAnchor(x, y);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any MarkerWrapper subclass passes this check, so a ClusterMarkerWrapper can equal a
        // plain MarkerWrapper if their delegates say so.
        if (!(o instanceof MarkerWrapper)) {
            return false;
        }
        try {
            return this.delegate.equalsRemote(((MarkerWrapper) o).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setDraggable(boolean draggable) {
        try {
            delegate.setDraggable(draggable);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setFlat(boolean flat) {
        try {
            delegate.setFlat(flat);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the icon for the marker in the form of a bitmap.
     *
     * @param icon a bitmap of the icon, or null to use the default icon.
     */
    public void setIcon(ObjectWrapper icon) {
        try {
            // A null icon is passed straight to the delegate instead of being wrapped.
            if (icon == null) {
                delegate.setIcon(null);
            } else {
                // Only the inner binder-facing wrapper crosses the binder, not the model-level
                // ObjectWrapper.
                wrapping.ObjectWrapper wrapper = icon.getDelegate();
                delegate.setIcon(wrapper);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Each hash lookup, for example using markers as keys in a HashMap, makes a remote
            // call and can throw.
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * MarkerOptions starts the info window anchor at 0.5 and 0.
     */
    public void setInfoWindowAnchor(float x, float y) {
        try {
            delegate.setInfoWindowAnchor(x, y);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the {@link LatLng} of the marker.
     *
     * @param latLng the {@link LatLng} to be set for the markers.
     */
    public void setPosition(LatLng latLng) {
        // Checked locally, so a null never reaches the remote call and the failure is
        // IllegalArgumentException rather than RuntimeRemoteException.
        if (latLng == null) {
            throw new IllegalArgumentException(
                    "latlng cannot be null - a position is required.");
        }
        try {
            delegate.setPosition(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setRotation(float rotation) {
        try {
            delegate.setRotation(rotation);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTitle(String title) {
        try {
            delegate.setTitle(title);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTag(Object tag) {
        try {
            // The delegate takes a wrapped object, so the raw tag is wrapped before the call.
            delegate.setTag(ObjectWrappers.wrap(tag));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setSnippet(String snippet) {
        try {
            delegate.setSnippet(snippet);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setVisible(boolean visible) {
        try {
            delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZIndex(float zIndex) {
        try {
            delegate.setZIndex(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void showInfoWindow() {
        try {
            delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
