/*
 * Forwards a street view panorama view's lifecycle calls to a remote delegate, each as a numbered
 * binder transaction. The lifecycle calls send no arguments, except onCreate, which sends a
 * Bundle, and onSaveInstanceState, which sends the Bundle and reads updated state back into it.
 * getStreetViewPanoramaView returns the remote view as an ObjectWrapper, and
 * setStreetViewPanoramaCallback passes a callback interface.
 */
package app.maps.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;
import app.maps.internal.BaseProxy;
import app.maps.internal.ParcelHelper;

public final class StreetViewPanoramaViewDelegateProxy extends BaseProxy implements StreetViewPanoramaViewDelegate {
    StreetViewPanoramaViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }


    @Override
    public final ObjectWrapper getStreetViewPanoramaView() throws RemoteException {
        Parcel reply = transactWithReply(8, obtainData());
        // The reply's strong binder is turned into an ObjectWrapper through its stub's
        // asInterface.
        ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void onResume() throws RemoteException {
        // Lifecycle codes run from 2 for onCreate through 6 for onLowMemory; onStart and onStop
        // use 10 and 11.
        transact(3, obtainData());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transact(5, obtainData());
    }

    @Override
    public final void setStreetViewPanoramaCallback(StreetViewPanoramaCallback streetViewPanoramaCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, streetViewPanoramaCallback);
        // Code 9 registers the callback; 8 fetches the view.
        transact(9, data);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, bundle);
        transact(2, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, bundle);
        Parcel reply = transactWithReply(7, data);
        // A nonzero int means saved state follows, and it is read into the caller's bundle in
        // place; zero leaves the bundle as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transact(6, obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        transact(4, obtainData());
    }

    @Override
    public final void onStart() throws RemoteException {
        transact(10, obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        transact(11, obtainData());
    }
}
