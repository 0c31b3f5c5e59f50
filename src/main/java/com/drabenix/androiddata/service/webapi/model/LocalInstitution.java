/*
 * Adds a list of TransportationMode entries to the base destination fields. That list is appended
 * to the parcel after everything LocalDestination writes. Reading mirrors this: the base fields
 * come first, then the list.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * The information about an institution located in a hotel's local area.
 */
public class LocalInstitution extends LocalDestination implements Parcelable {
    private List<TransportationMode> transportationModes;

    public List<TransportationMode> getTransportationModes() {
        return transportationModes;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The list is filled in place, so the field is never null after unparceling, even when a
        // null list was written.
        transportationModes = new ArrayList<>();
        ParcelUtils.readList(in, transportationModes, TransportationMode.class.getClassLoader());
    }

    public void setTransportationModes(List<TransportationMode> transportationModes) {
        this.transportationModes = transportationModes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeNullableList(dest, transportationModes);
    }

    public static final Creator<LocalInstitution> CREATOR
            = new Creator<LocalInstitution>() {
        public LocalInstitution createFromParcel(Parcel in) {
            return new LocalInstitution(in);
        }

        public LocalInstitution[] newArray(int size) {
            return new LocalInstitution[size];
        }
    };

    /**
     * The implicit no-argument super constructor runs first. Then readFromParcel dispatches to
     * this class's override, so both the base fields and the list are read.
     */
    private LocalInstitution(Parcel in) {
        readFromParcel(in);
    }

    public LocalInstitution() {

    }
}
