package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * A category a hotel amenity belongs to: its code and its description.
 */
@Getter
@Setter
public class AmenityCategory implements Parcelable {
    private String code;
    private String description;

    public static final Creator<AmenityCategory> CREATOR = new Creator<AmenityCategory>() {
        @Override
        public AmenityCategory createFromParcel(Parcel in) {
            return new AmenityCategory(in);
        }

        @Override
        public AmenityCategory[] newArray(int size) {
            return new AmenityCategory[size];
        }
    };

    public AmenityCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        code = ParcelUtils.readString(parcel);
        description = ParcelUtils.readString(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, code);
        ParcelUtils.writeString(parcel, description);
    }

    public AmenityCategory(Parcel parcel) {
        readFromParcel(parcel);
    }
}
