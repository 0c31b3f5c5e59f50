/*
 * Holds one image's name, caption, alt text and five URL strings, and carries them across an
 * Android Parcel. The CREATOR rebuilds an instance through the Parcel constructor, which hands off
 * to readFromParcel. writeToParcel and readFromParcel must handle the eight strings in the same
 * order, because a Parcel holds values by position, not by field name.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Image implements Parcelable {
    private String name;
    private String caption;
    private String seoAltText;
    private String url;
    private String highResUrl;
    private String mediumHighResUrl;
    private String thumbUrl;
    private String smallThumbUrl;

    /**
     * Android looks up this static field by name to unmarshal an Image, and newArray lets the
     * framework build typed arrays of it.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public Image() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back in the exact order writeToParcel wrote, so a new field has to go at the same
     * position in both methods.
     */
    public void readFromParcel(Parcel parcel) {
        name = ParcelUtils.readString(parcel);
        caption = ParcelUtils.readString(parcel);
        seoAltText = ParcelUtils.readString(parcel);
        url = ParcelUtils.readString(parcel);
        highResUrl = ParcelUtils.readString(parcel);
        mediumHighResUrl = ParcelUtils.readString(parcel);
        thumbUrl = ParcelUtils.readString(parcel);
        smallThumbUrl = ParcelUtils.readString(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, name);
        ParcelUtils.writeString(parcel, caption);
        ParcelUtils.writeString(parcel, seoAltText);
        ParcelUtils.writeString(parcel, url);
        ParcelUtils.writeString(parcel, highResUrl);
        ParcelUtils.writeString(parcel, mediumHighResUrl);
        ParcelUtils.writeString(parcel, thumbUrl);
        ParcelUtils.writeString(parcel, smallThumbUrl);
    }

    public Image(Parcel parcel) {
        readFromParcel(parcel);
    }
}
