/*
 * Callback for a map click, receiving the clicked position as a LatLng.
 */
package app.maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener extends IInterface {

    void onMapClick(LatLng latLng) throws RemoteException;
}
