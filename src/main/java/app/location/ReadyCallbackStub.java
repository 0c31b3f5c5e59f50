/*
 * Turns the map-loaded binder callback into a LocationClient.ReadyCallback.onReady call, so the
 * map finishing loading counts as "ready".
 */
package app.location;

import android.os.RemoteException;

import app.maps.binder.OnMapLoadedCallbackStub;

import java.util.Objects;

final class ReadyCallbackStub extends OnMapLoadedCallbackStub {
    final LocationClient.ReadyCallback readyCallback;
    ReadyCallbackStub(LocationClient locationClient, LocationClient.ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        // The client is null-checked but not retained.
        Objects.requireNonNull(locationClient);
    }

    @Override
    public final void onMapLoaded() throws RemoteException {
        readyCallback.onReady();
    }
}
