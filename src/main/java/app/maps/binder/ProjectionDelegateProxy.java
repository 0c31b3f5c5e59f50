/*
 * Client side of the projection delegate: it forwards calls over the wrapped binder and decodes
 * the replies.
 */
package app.maps.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.BaseProxy;
import app.maps.internal.ParcelHelper;
import app.maps.model.VisibleRegion;

public final class ProjectionDelegateProxy extends BaseProxy implements ProjectionDelegate {
    ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }



    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // Transaction 3 sends no arguments and waits for a reply parcel carrying the visible
        // region.
        Parcel reply = transactWithReply(3, obtainData());
        VisibleRegion visibleRegion = (VisibleRegion) ParcelHelper.createTypedObject(reply, VisibleRegion.CREATOR);
        // The reply is recycled only after the region has been read from it.
        reply.recycle();
        return visibleRegion;
    }
}
