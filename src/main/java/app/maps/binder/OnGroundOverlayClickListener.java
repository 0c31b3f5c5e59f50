/*
 * Callback for a ground overlay click, given the overlay's delegate; it may throw RemoteException.
 */
package app.maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.internal.GroundOverlayDelegate;

public interface OnGroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(GroundOverlayDelegate overlay) throws RemoteException;
}
