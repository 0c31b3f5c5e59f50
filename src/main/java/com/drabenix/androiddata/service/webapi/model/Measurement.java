package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * A distance as the web API gives it: a value and its units (for example 2.5 and "MI").
 */
@Getter
@Setter
public class Measurement implements Parcelable {
    private Double value;
    private String units;

    public static final Creator<Measurement> CREATOR = new Creator<Measurement>() {
        @Override
        public Measurement createFromParcel(Parcel in) {
            return new Measurement(in);
        }

        @Override
        public Measurement[] newArray(int size) {
            return new Measurement[size];
        }
    };

    public Measurement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        value = ParcelUtils.readNullableDouble(parcel);
        units = ParcelUtils.readString(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeNullableDouble(parcel, value);
        ParcelUtils.writeString(parcel, units);
    }

    public Measurement(Parcel parcel) {
        readFromParcel(parcel);
    }
}
