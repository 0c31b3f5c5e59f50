package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import uh.ParcelHelper;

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
     * The JSON key is "matched_tags", so renaming this field does not change how it is parsed.
     */
    @SerializedName("matched_tags")
    private List<String> matchedTags;

    /**
     * No-arg constructor for JSON parsing; every field stays null until set or parsed.
     */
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
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value. Both lists are
     * replaced with new ArrayLists, so a list held before this call is not modified.
     */
    public void readFromParcel(Parcel in) {
        assetId = ParcelHelper.readLong(in);
        tags = new ArrayList<String>();
        ParcelHelper.readList(in, tags, String.class.getClassLoader());
        title = ParcelHelper.readString(in);
        bodyHtml = ParcelHelper.readString(in);
        severity = ParcelHelper.readString(in);
        matchedTags = new ArrayList<String>();
        ParcelHelper.readList(in, matchedTags, String.class.getClassLoader());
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

    /**
     * The write order here defines the parcel layout that readFromParcel reads back.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        ParcelHelper.writeLong(out, assetId);
        ParcelHelper.writeList(out, tags);
        ParcelHelper.writeString(out, title);
        ParcelHelper.writeString(out, bodyHtml);
        ParcelHelper.writeString(out, severity);
        ParcelHelper.writeList(out, matchedTags);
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
