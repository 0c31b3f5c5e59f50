/*
 * Callback with one no-argument method, onMapLoaded, that may throw RemoteException.
 */
package app.maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapLoadedCallback extends IInterface {
    void onMapLoaded() throws RemoteException;
}
