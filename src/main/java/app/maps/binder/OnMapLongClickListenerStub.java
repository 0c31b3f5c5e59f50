/*
 * Transaction code 1 carries a typed LatLng, which is read, checked for leftover data and handed
 * to onMapLongClick.
 */
package app.maps.binder;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.maps.internal.BaseStub;
import app.maps.internal.ParcelHelper;

public abstract class OnMapLongClickListenerStub extends BaseStub implements OnMapLongClickListener {
    public OnMapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every other code returns false, leaving it unhandled.
        if (code != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelHelper.createTypedObject(data, LatLng.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onMapLongClick(latLng);
        // Written only after the handler returns without throwing.
        reply.writeNoException();
        return true;
    }
}
