/*
 * Extends the shared local-destination data with a list of ways to reach an airport. Its Parcel
 * form is whatever LocalDestination writes, followed by the transportation-mode list.
 * readFromParcel calls the superclass first, so the base fields are consumed before the list.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * A specific airport that is near a hotel
 *
 */
public class LocalAirport extends LocalDestination implements Parcelable {
    private List<TransportationMode> transportationModes;

    public LocalAirport() {
    }

    /**
     * Runs LocalDestination's no-argument constructor first, then this class's readFromParcel
     * override.
     */
    private LocalAirport(Parcel in) {
        readFromParcel(in);
    }

    public List<TransportationMode> getTransportationModes() {
        return transportationModes;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        transportationModes = new ArrayList<TransportationMode>();
        ParcelUtils.readList(in, transportationModes, TransportationMode.class.getClassLoader());
    }

    public void setTransportationModes(List<TransportationMode> transportationModes) {
        this.transportationModes = transportationModes;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The superclass fields must be written before the list to match the read order.
        super.writeToParcel(out, i);
        ParcelUtils.writeNullableList(out, transportationModes);
    }

    public static final Parcelable.Creator<LocalAirport> CREATOR = new Parcelable.Creator<LocalAirport>() {
        @Override
        public LocalAirport createFromParcel(Parcel in) {
            return new LocalAirport(in);
        }

        @Override
        public LocalAirport[] newArray(int size) {
            return new LocalAirport[size];
        }
    };
}
