/*
 * Holds one category's hotel content: titles, teaser text, HTML, a thumbnail, an image gallery,
 * detail entries and a category type. It copies this content through a Parcel. Unlike the
 * neighbouring models, it mixes ParcelUtils helpers with the Parcel's own typed-list methods. Its
 * only constructor takes a Parcel, so the CREATOR is the route this class offers for building an
 * instance.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androiddata.service.webapi.model.enums.HotelContentCategoryType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * CMS data for a hotel that also comes with a category attribute.
 *
 */

public class HotelCategorizedCMS implements Parcelable {
    private String title;
    private String subTitle;
    private String teaserText;
    private String abstractHtml;
    private String bodyHtml;
    private Image thumbnailImage;
    private List<Image> images;
    private HotelContentCategoryType categoryType;
    /**
     * The JSON key is "details", while the field is named for what it holds.
     */
    @SerializedName("details")
    private List<AdditionalCmsDetails> additionalCmsDetails;


    protected HotelCategorizedCMS(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Private, so it runs only from the Parcel constructor. The order is five strings, the
     * thumbnail, the two typed lists, then the enum last, even though categoryType is declared
     * before the details list; writeToParcel follows the same order. createTypedArrayList pairs
     * with writeTypedList and returns null when a null list was written, so images and
     * additionalCmsDetails can come back null.
     */
    private void readFromParcel(Parcel in) {
        title = ParcelUtils.readString(in);
        subTitle = ParcelUtils.readString(in);
        teaserText = ParcelUtils.readString(in);
        abstractHtml = ParcelUtils.readString(in);
        bodyHtml = ParcelUtils.readString(in);
        thumbnailImage = (Image) ParcelUtils.readParcelable(in, Image.class.getClassLoader());
        images = in.createTypedArrayList(Image.CREATOR);
        additionalCmsDetails = in.createTypedArrayList(AdditionalCmsDetails.CREATOR);
        categoryType = ParcelUtils.readEnum(in, HotelContentCategoryType.class);
    }

    public String getAbstractHtml() {
        return abstractHtml;
    }

    public List<AdditionalCmsDetails> getAdditionalCmsDetails() {
        return additionalCmsDetails;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public HotelContentCategoryType getCategoryType() {
        return categoryType;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTeaserText() {
        return teaserText;
    }

    public Image getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeString(out, title);
        ParcelUtils.writeString(out, subTitle);
        ParcelUtils.writeString(out, teaserText);
        ParcelUtils.writeString(out, abstractHtml);
        ParcelUtils.writeString(out, bodyHtml);
        // The incoming flags are forwarded to the thumbnail, so the nested object is written under
        // the same flags as this one.
        ParcelUtils.writeParcelable(out, thumbnailImage, flags);
        out.writeTypedList(images);
        out.writeTypedList(additionalCmsDetails);
        ParcelUtils.writeEnum(out, categoryType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HotelCategorizedCMS> CREATOR = new Parcelable.Creator<HotelCategorizedCMS>() {
        @Override
        public HotelCategorizedCMS createFromParcel(Parcel in) {
            return new HotelCategorizedCMS(in);
        }

        @Override
        public HotelCategorizedCMS[] newArray(int size) {
            return new HotelCategorizedCMS[size];
        }
    };
}
