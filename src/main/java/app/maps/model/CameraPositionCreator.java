/*
 * Rebuilds a CameraPosition from a parcel by reading tagged fields until the parcel position
 * reaches the bound returned by the first reader call, then constructing the position. Field ids 2
 * to 5 fill target, zoom, tilt and bearing.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.A(parcel);
        // Defaults used when the parcel omits a field; a parcel holding only field 2 yields zoom,
        // tilt and bearing of 0.
        float bearing = 0.0f;
        LatLng latlng = null;
        float tilt = 0.0f;
        float zoom = 0.0f;
        // Field order in the parcel doesn't matter, since each header's id picks the variable; a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.s(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    latlng = SafeParcelReader.createParcelable(parcel, readHeader, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.q(parcel, readHeader);
                    break;
                case 4:
                    tilt = SafeParcelReader.q(parcel, readHeader);
                    break;
                case 5:
                    bearing = SafeParcelReader.q(parcel, readHeader);
                    break;
                // Unknown ids go here, so the parcel can carry fields this reader doesn't use.
                default:
                    SafeParcelReader.z(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.j(parcel, validateObjectHeader);
        return new CameraPosition(latlng, zoom, tilt, bearing);
    }

    @Override
    public Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
