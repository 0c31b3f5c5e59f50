/*
 * Holds six string fields of page metadata and carries them across Android Parcels. writeToParcel
 * writes category, title, metaKeywords, metaDescription, custom and metaOther in that order.
 * readFromParcel, called by the Parcel constructor that CREATOR uses, reads them back in the same
 * order.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class SEOMetadata implements Parcelable {

    private String category;
    private String title;
    private String metaKeywords;
    private String metaDescription;
    private String custom;
    private String metaOther;

    public SEOMetadata() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors or other special objects are written.
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public String getCustom() {
        return custom;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getMetaKeywords() {
        return metaKeywords;
    }

    public String getMetaOther() {
        return metaOther;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites all six fields from the parcel, and because it is public it can also refill an
     * existing instance. Its read order must mirror writeToParcel exactly.
     */
    public void readFromParcel(Parcel p) {
        this.category = ParcelUtils.readString(p);
        this.title = ParcelUtils.readString(p);
        this.metaKeywords = ParcelUtils.readString(p);
        this.metaDescription = ParcelUtils.readString(p);
        this.custom = ParcelUtils.readString(p);
        this.metaOther = ParcelUtils.readString(p);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public void setMetaOther(String metaOther) {
        this.metaOther = metaOther;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Fields are matched by position, not by name, so any change to this order must be made in
        // readFromParcel too.
        ParcelUtils.writeString(p, this.category);
        ParcelUtils.writeString(p, this.title);
        ParcelUtils.writeString(p, this.metaKeywords);
        ParcelUtils.writeString(p, this.metaDescription);
        ParcelUtils.writeString(p, this.custom);
        ParcelUtils.writeString(p, this.metaOther);
    }

    public static final Parcelable.Creator<SEOMetadata> CREATOR = new Parcelable.Creator<SEOMetadata>() {

        @Override
        public SEOMetadata createFromParcel(Parcel p) {
            // Delegates to the Parcel constructor; newArray below only allocates null slots.
            return new SEOMetadata(p);
        }

        @Override
        public SEOMetadata[] newArray(int size) {
        	return new SEOMetadata[size];
        }
    };

    /**
     * Starts from the empty state of the no-argument constructor and then reads every field from
     * the parcel.
     */
    public SEOMetadata (Parcel p) {
        this();
        readFromParcel(p);
    }

}
