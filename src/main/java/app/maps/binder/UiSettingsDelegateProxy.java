/*
 * Sends map UI setting toggles to a remote delegate, one binder transaction per setting. Each
 * setter encodes its flag as an int, 1 for enabled and 0 for disabled, and uses transact, reading
 * nothing back. The transaction code alone tells the receiver which setting changes; for example,
 * 1 is zoom controls, 2 is the compass and 20 is my location.
 */
package app.maps.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.BaseProxy;
import app.maps.internal.ParcelHelper;

public final class UiSettingsDelegateProxy extends BaseProxy implements UiSettingsDelegate {
    UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        // Booleans travel as ints: true writes 1 and false writes 0, so the receiver must read
        // back an int, not a boolean.
        data.writeInt(enabled ? 1 : 0);
        // Code 18 covers all gestures at once; the individual gesture codes are 4 for scroll, 5
        // for zoom, 6 for tilt and 7 for rotate.
        transact(18, data);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        transact(6, data);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        // Code 8 is the indoor level picker.
        transact(8, data);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        transact(5, data);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        transact(1, data);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        transact(7, data);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        // Code 3 is the my location button, which is separate from code 20, used by
        // setMyLocationEnabled.
        transact(3, data);
    }

    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        // Code 16 is the map toolbar.
        transact(16, data);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        transact(4, data);
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        transact(2, data);
    }

    @Override
    public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initMarker;
        data.writeInt(enabled ? 1 : 0);
        // Code 20 jumps past the other setters' range of 1 to 18, so sending it on the wrong
        // setting would change an unrelated option.
        transact(20, data);
    }

}
