/*
 * Forwards each Location received through the binder-side callback to the wrapped
 * LocationClient.LocationCallback, without filtering or copying.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import app.maps.binder.LocationCallbackBase;

import java.util.Objects;

final class LocationCallbackStub extends LocationCallbackBase {
    final LocationClient.LocationCallback locationCallback;
    LocationCallbackStub(LocationClient locationClient, LocationClient.LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
        // The client is null-checked but not stored.
        Objects.requireNonNull(locationClient);
    }

    @Override
    public final void onLocation(Location location) throws RemoteException {
        this.locationCallback.onLocation(location);
    }
}
