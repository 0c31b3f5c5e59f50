/*
 * Carries a disclaimer text and a list of preference groups, and passes them between Android
 * components as a Parcelable. writeToParcel and readFromParcel handle the two fields in the same
 * order, disclaimer first, so a new field has to go in at the same position in both.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPreferences implements Parcelable {

    private String disclaimer;
    private List<PrivacyPreferenceGroup> groups;

    /**
     * Android rebuilds instances through this CREATOR, which hands off to the Parcel constructor
     * and so to readFromParcel.
     */
    public static final Parcelable.Creator<PrivacyPreferences> CREATOR = new Parcelable.Creator<PrivacyPreferences>() {
        public PrivacyPreferences createFromParcel(Parcel in) {
            return new PrivacyPreferences(in);
        }

        public PrivacyPreferences[] newArray(int size) {
            return new PrivacyPreferences[size];
        }
    };

    public PrivacyPreferences() {
    }

    public int describeContents() {
        return 0;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public List<PrivacyPreferenceGroup> getGroups() {
        return groups;
    }

    public void readFromParcel(Parcel in) {
        this.disclaimer = ParcelUtils.readString(in);
        // Each read starts from a fresh empty list that ParcelUtils.readList fills, replacing
        // whatever groups were held before.
        this.groups = new ArrayList<>();
        ParcelUtils.readList(in, this.groups, PrivacyPreferenceGroup.class.getClassLoader());
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setGroups(List<PrivacyPreferenceGroup> groups) {
        this.groups = groups;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.disclaimer);
        ParcelUtils.writeNullableList(dest, this.groups);
    }

    public PrivacyPreferences(Parcel in) {
        readFromParcel(in);
    }
}
