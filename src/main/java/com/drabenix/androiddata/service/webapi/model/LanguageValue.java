/*
 * Pairs a language code string with a name and passes the pair through an Android Parcel, written
 * and read in the order lang, then name.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LanguageValue implements Parcelable {
    private String lang;
    private String name;

    /**
     * Rebuilds an instance through the Parcel constructor, which calls readFromParcel.
     */
    public static final Creator<LanguageValue> CREATOR = new Creator<LanguageValue>() {
        @Override
        public LanguageValue createFromParcel(Parcel in) {
            return new LanguageValue(in);
        }

        @Override
        public LanguageValue[] newArray(int size) {
            return new LanguageValue[size];
        }
    };

    public LanguageValue() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        lang = ParcelUtils.readString(parcel);
        name = ParcelUtils.readString(parcel);
    }

    /**
     * Writes lang before name, and readFromParcel must read them in that same order or the two
     * values swap.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, lang);
        ParcelUtils.writeString(parcel, name);
    }

    public LanguageValue(Parcel parcel) {
        readFromParcel(parcel);
    }
}
