package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A video of a hotel: its address and its category (VirtualTour for a virtual tour).
 */
@Getter
@Setter
public class Video implements Parcelable {
    private String url;
    private String categoryCode;

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video() {
    }

    public Video(Parcel parcel) {
        url = ParcelUtils.readString(parcel);
        categoryCode = ParcelUtils.readString(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, url);
        ParcelUtils.writeString(parcel, categoryCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Video)) {
            return false;
        }
        Video other = (Video) o;
        return Objects.equals(url, other.url) && Objects.equals(categoryCode, other.categoryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, categoryCode);
    }
}
