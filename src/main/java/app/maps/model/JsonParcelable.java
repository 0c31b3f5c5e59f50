/*
 * Holds a non-null JSON string and writes it to a parcel as field 2 of a safe-parcelable object.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import checks.NullChecks;

import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

public final class JsonParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<JsonParcelable> CREATOR = new JsonParcelableCreator();
    private final String json;

    public JsonParcelable(String json) {
        this.json = NullChecks.requireNonNull(json, "json must not be null");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The header from beginObject is handed back to endObject to close the object after its
        // single field.
        int header = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 2, this.json, false);
        ParcelWriter.endObject(out, header);
    }
}
