package app.maps.model;

import android.graphics.Bitmap;
import android.os.RemoteException;

import checks.NullChecks;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdelegate.BitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {

    /**
     * Set once by initialize and then kept for the life of the class.
     */
    private static BitmapDescriptorFactoryDelegate delegate;

    /**
     * Initialises the factory with the specified delegate, unless it is already initialised.
     */
    public static void initialize(BitmapDescriptorFactoryDelegate delegate) {
        // The first delegate wins. A later call, even with a different delegate, changes nothing.
        if (BitmapDescriptorFactory.delegate != null) {
            // No need to reinitialize.
            return;
        }
        BitmapDescriptorFactory.delegate = NullChecks.requireNonNull(delegate, "delegate must not be null");
    }

    /**
     * The message names the missing initialisation, so fromBitmap depends on initialize having run
     * first.
     */
    private static BitmapDescriptorFactoryDelegate requireDelegate() {
        return NullChecks.requireNonNull(delegate, "IBitmapDescriptorFactory is not initialized");
    }

    /**
     * Creates an ObjectWrapper corresponding to an image which is a bitmap.
     *
     * @param image The image to use for the marker.
     *
     */
    public static ObjectWrapper fromBitmap(Bitmap image) {
        NullChecks.requireNonNull(image, "image must not be null");
        try {
            return new ObjectWrapper(requireDelegate().fromBitmap(image));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
