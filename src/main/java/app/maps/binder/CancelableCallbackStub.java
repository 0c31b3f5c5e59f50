/*
 * Receives binder calls for a cancelable callback, mapping transaction code 1 to onFinish and code
 * 2 to onCancel; subclasses supply both handlers.
 */
package app.maps.binder;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.BaseStub;

public abstract class CancelableCallbackStub extends BaseStub implements CancelableCallback {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onFinish();
        } else if (code != 2) {
            // Any other code returns false and is reported as not handled.
            return false;
        } else {
            onCancel();
        }
        reply.writeNoException();
        return true;
    }
}
