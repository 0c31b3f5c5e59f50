package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A country as the web API gives it: its states and counties for address forms, whether addresses
 * there take a postal code, whether its residents may join Choice Privileges, and the privacy
 * preference group (and the group used at enrollment) whose options apply there.
 */
@Getter
@Setter
public class Country implements Parcelable {
    private String code;
    private String name;
    private List<State> states = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    private boolean postalCoded;
    private boolean cpEligible;
    private String privacyPreferenceGroup;
    private String enrollPrivacyPreferenceGroup;
    private List<String> visibleEnrollPreferences = new ArrayList<>();
    private List<String> privacyPreferenceKeys = new ArrayList<>();
    private List<String> preferencesEnabledByDefault = new ArrayList<>();

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public Country() {
    }

    public Country(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        code = ParcelUtils.readString(parcel);
        name = ParcelUtils.readString(parcel);
        states = new ArrayList<>();
        ParcelUtils.readParcelableList(parcel, states, State.CREATOR);
        counties = new ArrayList<>();
        ParcelUtils.readParcelableList(parcel, counties, County.CREATOR);
        postalCoded = parcel.readInt() == 1;
        cpEligible = parcel.readInt() == 1;
        privacyPreferenceGroup = ParcelUtils.readString(parcel);
        enrollPrivacyPreferenceGroup = ParcelUtils.readString(parcel);
        visibleEnrollPreferences = parcel.createStringArrayList();
        privacyPreferenceKeys = parcel.createStringArrayList();
        preferencesEnabledByDefault = parcel.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, code);
        ParcelUtils.writeString(parcel, name);
        ParcelUtils.writeParcelableList(parcel, states);
        ParcelUtils.writeParcelableList(parcel, counties);
        parcel.writeInt(postalCoded ? 1 : 0);
        parcel.writeInt(cpEligible ? 1 : 0);
        ParcelUtils.writeString(parcel, privacyPreferenceGroup);
        ParcelUtils.writeString(parcel, enrollPrivacyPreferenceGroup);
        parcel.writeStringList(visibleEnrollPreferences);
        parcel.writeStringList(privacyPreferenceKeys);
        parcel.writeStringList(preferencesEnabledByDefault);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Country)) {
            return false;
        }
        Country other = (Country) o;
        return postalCoded == other.postalCoded
                && cpEligible == other.cpEligible
                && Objects.equals(code, other.code)
                && Objects.equals(name, other.name)
                && Objects.equals(states, other.states)
                && Objects.equals(counties, other.counties)
                && Objects.equals(privacyPreferenceGroup, other.privacyPreferenceGroup)
                && Objects.equals(enrollPrivacyPreferenceGroup, other.enrollPrivacyPreferenceGroup)
                && Objects.equals(visibleEnrollPreferences, other.visibleEnrollPreferences)
                && Objects.equals(privacyPreferenceKeys, other.privacyPreferenceKeys)
                && Objects.equals(preferencesEnabledByDefault, other.preferencesEnabledByDefault);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name, states, counties, postalCoded, cpEligible, privacyPreferenceGroup,
                enrollPrivacyPreferenceGroup, visibleEnrollPreferences, privacyPreferenceKeys,
                preferencesEnabledByDefault);
    }
}
