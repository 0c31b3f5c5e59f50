/*
 * Unpacks transaction code 1 into an onMapClick call with a LatLng read from the request parcel,
 * then writes an exception-free reply.
 */
package app.maps.binder;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.maps.internal.BaseStub;
import app.maps.internal.ParcelHelper;

public abstract class OnMapClickListenerStub extends BaseStub implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }



    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The LatLng is read as a typed object through LatLng.CREATOR, so the sender must write it
        // in that form.
        LatLng latLng = (LatLng) ParcelHelper.createTypedObject(data, LatLng.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onMapClick(latLng);
        reply.writeNoException();
        return true;
    }
}
