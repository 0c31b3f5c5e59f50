/*
 * Bridges the binder-side boolean callback to a LocationClient.BooleanCallback by returning its
 * invoke result.
 */
package app.location;

import android.os.RemoteException;

import app.maps.binder.BooleanCallbackBase;

import java.util.Objects;

final class BooleanCallbackStub extends BooleanCallbackBase {
    final LocationClient.BooleanCallback booleanCallback;
    BooleanCallbackStub(LocationClient locationClient, LocationClient.BooleanCallback booleanCallback) {
        this.booleanCallback = booleanCallback;
        // The client is null-checked but not kept.
        Objects.requireNonNull(locationClient);
    }

    @Override
    public final boolean evaluate() throws RemoteException {
        // The result passes back to the binder caller unchanged.
        return booleanCallback.invoke();
    }
}
