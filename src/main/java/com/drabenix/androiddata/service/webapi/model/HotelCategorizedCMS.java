package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androiddata.service.webapi.model.enums.HotelContentCategoryType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import uh.ParcelHelper;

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
     * The JSON key is "details", not the field name.
     */
    @SerializedName("details")
    private List<AdditionalCmsDetails> additionalCmsDetails;


    /**
     * No public constructor is declared; instances come from CREATOR or from deserialization.
     */
    protected HotelCategorizedCMS(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        title = ParcelHelper.readString(in);
        subTitle = ParcelHelper.readString(in);
        teaserText = ParcelHelper.readString(in);
        abstractHtml = ParcelHelper.readString(in);
        bodyHtml = ParcelHelper.readString(in);
        // The thumbnail is read with Image's class loader, pairing with writeParcelable, which
        // receives the flags passed to writeToParcel.
        thumbnailImage = (Image) ParcelHelper.readParcelable(in, Image.class.getClassLoader());
        // createTypedArrayList pairs with Parcel.writeTypedList in writeToParcel. Images come
        // before additionalCmsDetails on both sides.
        images = in.createTypedArrayList(Image.CREATOR);
        additionalCmsDetails = in.createTypedArrayList(AdditionalCmsDetails.CREATOR);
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

    /**
     * The two lists use Parcel's own writeTypedList, while the strings and thumbnail go through
     * ParcelHelper. readFromParcel must use the matching call at each position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelHelper.writeString(out, title);
        ParcelHelper.writeString(out, subTitle);
        ParcelHelper.writeString(out, teaserText);
        ParcelHelper.writeString(out, abstractHtml);
        ParcelHelper.writeString(out, bodyHtml);
        ParcelHelper.writeParcelable(out, thumbnailImage, flags);
        out.writeTypedList(images);
        out.writeTypedList(additionalCmsDetails);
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
