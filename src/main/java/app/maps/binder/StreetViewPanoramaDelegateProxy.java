/*
 * Wraps a remote binder under the street view panorama delegate descriptor and defines no
 * transactions itself.
 */
package app.maps.binder;

import android.os.IBinder;

import app.maps.internal.BaseProxy;

public final class StreetViewPanoramaDelegateProxy extends BaseProxy implements StreetViewPanoramaDelegate {
    StreetViewPanoramaDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }


}
