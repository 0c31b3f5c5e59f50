/*
 * Extends local-destination data with a call-ahead flag and a list of transportation modes. The
 * Parcel form is the superclass fields, then the flag, then the list. readFromParcel and
 * writeToParcel each call the superclass before handling their own two fields.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * A specific attraction near a hotel
 *
 */
public class LocalAttraction extends LocalDestination implements Parcelable {
    /**
     * A boxed Boolean, so it can stay null when the value is absent. It goes through ParcelUtils'
     * Boolean helpers rather than a primitive write.
     */
    private Boolean callAheadRecommended;
    private List<TransportationMode> transportationModes;

    public LocalAttraction() {
    }

    private LocalAttraction(Parcel in) {
        readFromParcel(in);
    }

    public Boolean getCallAheadRecommended() {
        return callAheadRecommended;
    }

    public List<TransportationMode> getTransportationModes() {
        return transportationModes;
    }

    /**
     * Overrides the protected LocalDestination hook, so the private Parcel constructor reaches
     * this version. It reads the base fields, the flag and the list, in that order.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        callAheadRecommended = ParcelUtils.readBoolean(in);
        transportationModes = new ArrayList<TransportationMode>();
        ParcelUtils.readList(in, transportationModes, LocalAttraction.class.getClassLoader());
    }

    public void setCallAheadRecommended(Boolean callAheadRecommended) {
        this.callAheadRecommended = callAheadRecommended;
    }

    public void setTransportationModes(List<TransportationMode> transportationModes) {
        this.transportationModes = transportationModes;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        ParcelUtils.writeBoolean(out, callAheadRecommended);
        ParcelUtils.writeNullableList(out, transportationModes);
    }

    public static final Parcelable.Creator<LocalAttraction> CREATOR = new Parcelable.Creator<LocalAttraction>() {
        @Override
        public LocalAttraction createFromParcel(Parcel in) {
            return new LocalAttraction(in);
        }

        @Override
        public LocalAttraction[] newArray(int size) {
            return new LocalAttraction[size];
        }
    };
}
