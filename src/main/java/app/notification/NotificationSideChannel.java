/*
 * Defines a one-method Binder interface for posting a notification. Proxy writes the token,
 * package name, id, tag and an optional Notification into a Parcel and sends it one-way.
 * Stub.onTransact reads them back in the same order and calls the subclass's postNotification.
 * asInterface returns the local object when the binder is in this process, and a Proxy otherwise.
 */
package app.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface for posting a notification through a side channel.
 */
public interface NotificationSideChannel extends IInterface {
    /**
     * Computed when the interface initializes, so it is not a compile-time constant. Both sides
     * pass it to writeInterfaceToken and enforceInterface, and the two tokens must match.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void postNotification(String packageName, int id, String tag, Notification notif)
            throws RemoteException;

    class ParcelHelper {
        private static <T extends Parcelable> void writeParcelable(Parcel out, T parcelable,
                                                                   int parcelableFlags) {
            // The leading 1 or 0 tells the reader whether a Notification follows; onTransact tests
            // it with != 0 before calling CREATOR.
            if (parcelable != null) {
                out.writeInt(1);
                parcelable.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }
    }

    public abstract class Stub extends Binder implements NotificationSideChannel {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                // Reads the fields in the order the proxy writes them.
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the reads happen in write order:
                // string, int, string, flag, then the optional Notification.
                postNotification(data.readString(), data.readInt(), data.readString(),
                        data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null);
                // Writes nothing to reply, since the proxy sends a null reply with FLAG_ONEWAY.
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static NotificationSideChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof NotificationSideChannel) {
                return (NotificationSideChannel) iface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements NotificationSideChannel {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void postNotification(String packageName, int id,
                                         String tag, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);
                    ParcelHelper.writeParcelable(data, notification, 0);

                    // FLAG_ONEWAY makes transact return without waiting for the remote
                    // postNotification to run.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data,
                            null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
