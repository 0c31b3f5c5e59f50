/*
 * Holds one alert's fields, filled from JSON by Gson, and copies them through an Android Parcel.
 * writeToParcel and readFromParcel handle the same six values in the same order: asset id, tags,
 * title, body, severity, then matched tags. The Parcel stores no names, so each value is found
 * only by its position. The CREATOR rebuilds an instance through the Parcel constructor, which
 * hands straight to readFromParcel.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * Individual information for a single Hotel Alert
 *
 */
public class HotelAlertInfo implements Parcelable {
    private long assetId;
    private List<String> tags;
    private String title;
    private String bodyHtml;
    private String severity;

    /**
     * The JSON key differs from the field name, so it is given here. The other fields carry no
     * annotation and are matched by their own names.
     */
    @SerializedName("matched_tags")
    private List<String> matchedTags;

    public HotelAlertInfo() {
    }

    public HotelAlertInfo(Parcel in) {
        readFromParcel(in);
    }

    public long getAssetId() {
        return assetId;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public List<String> getMatchedTags() {
        return matchedTags;
    }

    public String getSeverity() {
        return severity;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must consume values in exactly the order writeToParcel produced them. Moving one line here
     * without the matching line there shifts every later field onto the wrong value. Each call
     * replaces both lists with fresh ArrayLists before filling them, so lists set earlier are
     * dropped rather than appended to.
     */
    public void readFromParcel(Parcel in) {
        assetId = ParcelUtils.readNullableLong(in);
        tags = new ArrayList<String>();
        ParcelUtils.readList(in, tags, String.class.getClassLoader());
        title = ParcelUtils.readString(in);
        bodyHtml = ParcelUtils.readString(in);
        severity = ParcelUtils.readString(in);
        matchedTags = new ArrayList<String>();
        ParcelUtils.readList(in, matchedTags, String.class.getClassLoader());
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public void setMatchedTags(List<String> matchedTags) {
        this.matchedTags = matchedTags;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The asset id goes first as a nullable long, matched on the read side by
        // readNullableLong.
        ParcelUtils.writeNullableLong(out, assetId);
        ParcelUtils.writeNullableList(out, tags);
        ParcelUtils.writeString(out, title);
        ParcelUtils.writeString(out, bodyHtml);
        ParcelUtils.writeString(out, severity);
        ParcelUtils.writeNullableList(out, matchedTags);
    }

    public static final Parcelable.Creator<HotelAlertInfo> CREATOR = new Parcelable.Creator<HotelAlertInfo>() {
        @Override
        public HotelAlertInfo createFromParcel(Parcel in) {
            return new HotelAlertInfo(in);
        }

        @Override
        public HotelAlertInfo[] newArray(int size) {
            return new HotelAlertInfo[size];
        }
    };
}
