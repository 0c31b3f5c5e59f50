/*
 * Parcelable holder of nine read-only strings describing a content asset, such as a name, type,
 * location, contacts and text bodies. The only constructor takes a Parcel, and in this class the
 * fields are assigned only by readFromParcel. writeToParcel writes them back in the same order, so
 * a parcel written here can be read back here.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class AdditionalCmsDetails implements Parcelable {

    private String assetId;
    private String websiteUrl;
    private String phoneNumber;
    private String type;
    private String name;
    private String location;
    private String dressCode;
    private String bodyText;
    private String abstractText;

    /**
     * Field order mirrors writeToParcel. Adding, removing or reordering a field on one side alone
     * misaligns every string after it.
     */
    private void readFromParcel(Parcel source) {
        assetId = ParcelUtils.readString(source);
        websiteUrl = ParcelUtils.readString(source);
        phoneNumber = ParcelUtils.readString(source);
        type = ParcelUtils.readString(source);
        name = ParcelUtils.readString(source);
        location = ParcelUtils.readString(source);
        dressCode  = ParcelUtils.readString(source);
        bodyText  = ParcelUtils.readString(source);
        abstractText  = ParcelUtils.readString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getDressCode() {
        return dressCode;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getType() {
        return type;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Restores all fields from a parcel written by writeToParcel.
     */
    public AdditionalCmsDetails(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, so flags has no nested object to be passed to.
        ParcelUtils.writeString(dest,assetId);
        ParcelUtils.writeString(dest,websiteUrl);
        ParcelUtils.writeString(dest,phoneNumber);
        ParcelUtils.writeString(dest,type);
        ParcelUtils.writeString(dest,name);
        ParcelUtils.writeString(dest,location);
        ParcelUtils.writeString(dest,dressCode);
        ParcelUtils.writeString(dest,bodyText);
        ParcelUtils.writeString(dest,abstractText);
    }

    /**
     * Standard Parcelable factory, used by Android to rebuild instances and arrays of this type.
     */
    public static final Parcelable.Creator<AdditionalCmsDetails> CREATOR = new Parcelable.Creator<AdditionalCmsDetails>() {
        @Override
        public AdditionalCmsDetails createFromParcel(Parcel source) {
            return new AdditionalCmsDetails(source);
        }
        @Override
        public AdditionalCmsDetails[] newArray(int size) {
            return new AdditionalCmsDetails[size];
        }
    };
}
