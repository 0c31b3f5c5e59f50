/*
 * Adds a list of TransportationMode entries to the base destination fields. The list is parceled
 * immediately after the base fields and read back in that same position.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 *         The information about a transportation can be used.
 */
public class LocalTransportation extends LocalDestination implements Parcelable{
    private List<TransportationMode> transportationModes;

    public List<TransportationMode> getTransportationModes() {
        return transportationModes;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // A new list is filled in place, so transportationModes holds a list, never null, after
        // unparceling.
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



    public static final Creator<LocalTransportation> CREATOR
            = new Creator<LocalTransportation>() {
        public LocalTransportation createFromParcel(Parcel in) {
            return new LocalTransportation(in);
        }

        public LocalTransportation[] newArray(int size) {
            return new LocalTransportation[size];
        }
    };

    /**
     * Runs the implicit no-argument super constructor, then readFromParcel dispatches to this
     * override, which reads the base fields before the list.
     */
    private LocalTransportation(Parcel in) {
        readFromParcel(in);
    }

    public LocalTransportation() {

    }
}
