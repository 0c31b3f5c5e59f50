/*
 * Answers transaction code 1 by calling onMapLoaded and writing an exception-free reply; other
 * codes return false.
 */
package app.maps.binder;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.BaseStub;

public abstract class OnMapLoadedCallbackStub extends BaseStub implements OnMapLoadedCallback {
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }



    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // No arguments are read from the request parcel before the handler runs.
        onMapLoaded();
        reply.writeNoException();
        return true;
    }
}
