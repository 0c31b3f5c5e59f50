/*
 * Extends the Image model with photo data: a category code, cover and third-party flags, a custom
 * caption, room codes and category groups. Parcel round-trips chain through Image, since
 * writeToParcel and readFromParcel each call the superclass first. The base fields therefore
 * always come before these in the stream, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelImage extends Image implements Parcelable {

    private String categoryCode;
    private Boolean isCoverPhoto;
    private Boolean isThirdPartyPhoto;
    private String customCaption;
    private List<String> roomCodes;
    private List<CategoryGroup> categoryGroups;

    public HotelImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }

    public String getCustomCaption() {
        return customCaption;
    }

    public Boolean getIsCoverPhoto() {
        return isCoverPhoto;
    }

    public List<String> getRoomCodes() {
        return roomCodes;
    }

    public Boolean getThirdPartyPhoto() {
        return isThirdPartyPhoto;
    }

    @Override
    public void readFromParcel(Parcel src) {
        // Must come first to match super.writeToParcel, which runs first in writeToParcel.
        // Otherwise the base fields would be read from the subclass data.
        super.readFromParcel(src);
        categoryCode = ParcelUtils.readString(src);
        // Third-party is read before cover, which matches the write order rather than the
        // declaration order. Keep both methods in step if either changes.
        isThirdPartyPhoto = ParcelUtils.readBoolean(src);
        isCoverPhoto = ParcelUtils.readBoolean(src);
        customCaption = ParcelUtils.readString(src);
        // New lists replace any earlier ones before being filled, so reading into a reused
        // instance does not mix in old room codes or groups.
        roomCodes = new ArrayList<>();
        ParcelUtils.readList(src, roomCodes, String.class.getClassLoader());
        categoryGroups = new ArrayList<>();
        ParcelUtils.readList(src, categoryGroups, CategoryGroup.class.getClassLoader());
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryGroups(List<CategoryGroup> categoryGroups) {
        this.categoryGroups = categoryGroups;
    }

    public void setCustomCaption(String customCaption) {
        this.customCaption = customCaption;
    }

    public void setIsCoverPhoto(Boolean coverPhoto) {
        isCoverPhoto = coverPhoto;
    }

    public void setRoomCodes(List<String> roomCodes) {
        this.roomCodes = roomCodes;
    }

    public void setThirdPartyPhoto(Boolean thirdPartyPhoto) {
        isThirdPartyPhoto = thirdPartyPhoto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, categoryCode);
        ParcelUtils.writeBoolean(dest, isThirdPartyPhoto);
        ParcelUtils.writeBoolean(dest, isCoverPhoto);
        ParcelUtils.writeString(dest, customCaption);
        ParcelUtils.writeNullableList(dest, roomCodes);
        ParcelUtils.writeNullableList(dest, categoryGroups);
    }

    public static final Creator<HotelImage> CREATOR = new Creator<HotelImage>() {
        @Override
        public HotelImage createFromParcel(Parcel source) {
            return new HotelImage(source);
        }

        @Override
        public HotelImage[] newArray(int size) {
            return new HotelImage[size];
        }
    };

    /**
     * This constructor runs Image's no-argument constructor first, before the overridden
     * readFromParcel fills both levels.
     */
    public HotelImage(Parcel src) {
        this.readFromParcel(src);
    }
}
