package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import org.joda.time.DateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * A span of time between two instants, such as a rate plan's booking window; either end may be
 * missing.
 */
@Getter
@Setter
public class DateSpan implements Parcelable {
    private DateTime startDate;
    private DateTime endDate;

    public static final Creator<DateSpan> CREATOR = new Creator<DateSpan>() {
        @Override
        public DateSpan createFromParcel(Parcel in) {
            return new DateSpan(in);
        }

        @Override
        public DateSpan[] newArray(int size) {
            return new DateSpan[size];
        }
    };

    public DateSpan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        startDate = ParcelUtils.readDateTime(parcel);
        endDate = ParcelUtils.readDateTime(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeDateTime(parcel, startDate);
        ParcelUtils.writeDateTime(parcel, endDate);
    }

    public DateSpan(Parcel parcel) {
        readFromParcel(parcel);
    }
}
