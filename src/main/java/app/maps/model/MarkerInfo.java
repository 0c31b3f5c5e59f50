/*
 * Carries a marker's position, title and snippet, and writes them to a parcel as fields 2, 3 and 4
 * between begin and end calls on ParcelWriter.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

public final class MarkerInfo extends SafeParcelableBase {
    public static final Parcelable.Creator<MarkerInfo> CREATOR = new MarkerInfoCreator();
    public final LatLng position;
    public final String title;
    public final String snippet;

    /**
     * No null checks are made, so any of the three public fields may be null.
     */
    public MarkerInfo(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObject(out);
        // The ids 2 to 4 tag each value for whatever reads the parcel back, so their numbers must
        // not change.
        ParcelWriter.writeParcelable(out, 2, this.position, flags, false);
        ParcelWriter.writeString(out, 3, this.title, false);
        ParcelWriter.writeString(out, 4, this.snippet, false);
        ParcelWriter.endObject(out, header);
    }
}
