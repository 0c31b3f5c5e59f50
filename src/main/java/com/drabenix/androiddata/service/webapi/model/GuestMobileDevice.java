/*
 * Describes one guest mobile device (its id, operating system and version, model number, address,
 * name and a map of named boolean preferences) as a mutable bean that Android components pass as a
 * Parcelable. writeToParcel and readFromParcel move the seven fields in the same fixed order. The
 * Parcel constructor that CREATOR calls delegates to readFromParcel.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.HashMap;
import java.util.Map;

public class GuestMobileDevice implements Parcelable {

    public static final String SEND_RESERVATION_NOTIFICATION = "sendReservationPushNotification";
    public static final String SEND_MARKETING_NOTIFICATION = "sendMarketingPushNotification";

    public static final Creator<GuestMobileDevice> CREATOR = new Creator<GuestMobileDevice>() {
        @Override
        public GuestMobileDevice createFromParcel(Parcel source) {
            return new GuestMobileDevice(source);
        }

        @Override
        public GuestMobileDevice[] newArray(int size) {
            return new GuestMobileDevice[size];
        }
    };
    private String deviceId;
    private String operatingSystem;
    /**
     * Unlike GuestPhone, this map has no initializer. A device made with the no-argument
     * constructor holds null here until setPreferences or readFromParcel runs.
     */
    private Map<String, Boolean> preferences;
    private String modelNumber;
    private String operatingSystemVersion;
    private String address;
    private String name;


    public GuestMobileDevice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getName() {
        return name;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    public Map<String, Boolean> getPreferences() {
        return preferences;
    }

    /**
     * Mirrors writeToParcel field for field, with the preferences map third on both sides. Moving
     * it or any other field on only one side would misalign every later read.
     */
    public void readFromParcel(Parcel source) {
        this.deviceId = ParcelUtils.readString(source);
        this.operatingSystem = ParcelUtils.readString(source);
        // A new HashMap is created and handed to readMap, so after a read the field is non-null
        // even when the Parcel held no preferences. Boolean's class loader is passed for the map
        // values.
        this.preferences = new HashMap<String, Boolean>();
        ParcelUtils.readMap(source, preferences, Boolean.class.getClassLoader());
        this.modelNumber = ParcelUtils.readString(source);
        this.operatingSystemVersion = ParcelUtils.readString(source);
        this.address = ParcelUtils.readString(source);
        this.name = ParcelUtils.readString(source);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOperatingSystemVersion(String operatingSystemVersion) {
        this.operatingSystemVersion = operatingSystemVersion;
    }

    public void setPreferences(Map<String, Boolean> preferences) {
        this.preferences = preferences;
    }

    /**
     * flags is not used; each value goes through ParcelUtils in the order readFromParcel expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, deviceId);
        ParcelUtils.writeString(dest, operatingSystem);
        ParcelUtils.writeMap(dest, preferences);
        ParcelUtils.writeString(dest, modelNumber);
        ParcelUtils.writeString(dest, operatingSystemVersion);
        ParcelUtils.writeString(dest, address);
        ParcelUtils.writeString(dest, name);
    }

    public GuestMobileDevice(Parcel source) {
        readFromParcel(source);
    }
}
