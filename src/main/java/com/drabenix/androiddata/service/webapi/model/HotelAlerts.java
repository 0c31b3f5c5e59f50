/*
 * Groups a hotel's alerts into three lists, keyed in JSON by severity name, with each element an
 * alert that parcels itself. Reading and writing both go information, then warning, then critical.
 * That is not the field declaration order, and it is the Parcel order that must stay aligned
 * between the two methods. Only information has a setter, so within this class the warning and
 * critical lists are filled only by readFromParcel.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * List of informational, warning and critical alerts for a single hotel.
 *
 */
public class HotelAlerts implements Parcelable {
    @SerializedName("CRITICAL")
    private List<HotelAlertInfo> critical;
    @SerializedName("WARNING")
    private List<HotelAlertInfo> warning;
    @SerializedName("INFORMATION")
    private List<HotelAlertInfo> information;

    public HotelAlerts() {
    }

    public HotelAlerts(Parcel in) {
        readFromParcel(in);
    }

    public List<HotelAlertInfo> getCritical() {
        return critical;
    }

    public List<HotelAlertInfo> getInformation() {
        return information;
    }

    public List<HotelAlertInfo> getWarning() {
        return warning;
    }

    /**
     * Each list is rebuilt empty and filled through HotelAlertInfo.CREATOR, so every element is
     * read in HotelAlertInfo's own field order. A change there alters the layout of all three
     * lists here.
     */
    public void readFromParcel(Parcel in) {
        information = new ArrayList<HotelAlertInfo>();
        ParcelUtils.readParcelableList(in, information, HotelAlertInfo.CREATOR);
        warning = new ArrayList<HotelAlertInfo>();
        ParcelUtils.readParcelableList(in, warning, HotelAlertInfo.CREATOR);
        critical = new ArrayList<HotelAlertInfo>();
        ParcelUtils.readParcelableList(in, critical, HotelAlertInfo.CREATOR);
    }

    public void setInformation(List<HotelAlertInfo> information) {
        this.information = information;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        ParcelUtils.writeParcelableList(out, information);
        ParcelUtils.writeParcelableList(out, warning);
        ParcelUtils.writeParcelableList(out, critical);
    }

    public static final Parcelable.Creator<HotelAlerts> CREATOR = new Parcelable.Creator<HotelAlerts>() {
        @Override
        public HotelAlerts createFromParcel(Parcel in) {
            return new HotelAlerts(in);
        }

        @Override
        public HotelAlerts[] newArray(int size) {
            return new HotelAlerts[size];
        }
    };
}
