/*
 * Turns incoming transaction code 1 into an onGroundOverlayClick call, rebuilding the overlay
 * delegate from the strong binder in the request parcel.
 */
package app.maps.binder;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.BaseStub;
import app.maps.internal.GroundOverlayDelegate;
import app.maps.internal.GroundOverlayDelegateStub;
import app.maps.internal.ParcelHelper;

public abstract class OnGroundOverlayClickListenerStub extends BaseStub implements OnGroundOverlayClickListener {
    public OnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }



    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled; any other code returns false.
        if (code != 1) {
            return false;
        }
        // The raw binder becomes a GroundOverlayDelegate through its stub's asInterface.
        GroundOverlayDelegate overlay = GroundOverlayDelegateStub.asInterface(data.readStrongBinder());
        // Runs after the single argument is read and before the listener is invoked.
        ParcelHelper.enforceNoDataAvail(data);
        onGroundOverlayClick(overlay);
        reply.writeNoException();
        return true;
    }
}
