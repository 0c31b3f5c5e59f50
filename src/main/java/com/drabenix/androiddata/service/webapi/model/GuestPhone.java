/*
 * Holds a guest phone number with a map of named boolean preferences and passes both through a
 * Parcel, number first and map second. The Parcel constructor behind CREATOR delegates to
 * readFromParcel, which reads them in that same order.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.HashMap;
import java.util.Map;

public class GuestPhone implements Parcelable {

    public static final String SEND_RESERVATION_SMS_PREF = "sendReservationSMS";

    public static final Creator<GuestPhone> CREATOR = new Creator<GuestPhone>() {
        @Override
        public GuestPhone createFromParcel(Parcel source) {
            return new GuestPhone(source);
        }

        @Override
        public GuestPhone[] newArray(int size) {
            return new GuestPhone[size];
        }
    };

    private String number;
    /**
     * Starts as an empty map, so a phone made with the no-argument constructor returns a non-null
     * map from getPreferences until setPreferences replaces it.
     */
    private Map<String, Boolean> preferences = new HashMap<String, Boolean>();

    public GuestPhone() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNumber() {
        return number;
    }

    public Map<String, Boolean> getPreferences() {
        return preferences;
    }

    public void readFromParcel(Parcel source) {
        this.number = ParcelUtils.readString(source);
        // Replaces the current map with a new one for readMap to fill, so the field is never left
        // null after a read.
        this.preferences = new HashMap<String, Boolean>();
        ParcelUtils.readMap(source, preferences, Boolean.class.getClassLoader());
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPreferences(Map<String, Boolean> preferences) {
        this.preferences = preferences;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, number);
        ParcelUtils.writeMap(dest, preferences);
    }

    public GuestPhone(Parcel source) {
        readFromParcel(source);
    }
}
