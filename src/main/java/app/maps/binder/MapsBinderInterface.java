/*
 * Declares no methods of its own beyond those inherited from IInterface.
 */
package app.maps.binder;

import android.os.IInterface;

public interface MapsBinderInterface extends IInterface {
}
