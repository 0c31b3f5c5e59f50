/*
 * Carries a hotel's content-management text, SEO metadata, videos and room images, filled from
 * JSON and moved between components as a Parcel. Nine strings go first, then two Parcelable lists,
 * then a string-keyed image map. readFromParcel and writeToParcel keep that exact sequence because
 * the Parcel stores values by position only. The lists are read back through their element types'
 * CREATORs, while the map is read with Image's class loader.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * Information describing various aspects of a hotel's content management system
 *
 */
public class HotelCMS implements Parcelable {
    private String marketing;
    private String bodyHtml;
    private String additionalBodyHtml;
    private String highlightsHtml;
    private String mobileBodyHtml;
    private String windowTitle;
    private String metaDescription;
    private String metaKeywords;
    private String groupsAndMeetings;
    private List<SEOMetadata> otherSeoMetadata;
    private List<Video> videos;
    /**
     * Holds one image per string key. readFromParcel rebuilds it as a HashMap, so any key order
     * the source map had is not kept after a Parcel round trip.
     */
    private Map<String, Image> roomImages;

    public HotelCMS() {
    }

    public HotelCMS(Parcel in) {
        readFromParcel(in);
    }

    public String getAdditionalBodyHtml() {
        return additionalBodyHtml;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public String getGroupsAndMeetings() {
        return groupsAndMeetings;
    }

    public String getHighlightsHtml() {
        return highlightsHtml;
    }

    public String getMarketing() {
        return marketing;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getMetaKeywords() {
        return metaKeywords;
    }

    /**
     * The getter and setter drop the Html suffix of the field they expose. Callers use
     * getMobileBody and setMobileBody, while the field itself, and with Gson's default field-name
     * matching the JSON key, stays mobileBodyHtml.
     */
    public String getMobileBody() {
        return mobileBodyHtml;
    }

    public List<SEOMetadata> getOtherSeoMetadata() {
        return otherSeoMetadata;
    }

    public Map<String, Image> getRoomImages() {
        return roomImages;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    /**
     * Reads the twelve values in the order writeToParcel wrote them. Adding a field means
     * inserting its read and its write at the same position in both methods; otherwise every later
     * value is read as the wrong type. Each collection is replaced by a new empty container before
     * filling, so earlier contents are discarded.
     */
    public void readFromParcel(Parcel in) {
        marketing = ParcelUtils.readString(in);
        bodyHtml = ParcelUtils.readString(in);
        additionalBodyHtml = ParcelUtils.readString(in);
        highlightsHtml = ParcelUtils.readString(in);
        mobileBodyHtml = ParcelUtils.readString(in);
        windowTitle = ParcelUtils.readString(in);
        metaDescription = ParcelUtils.readString(in);
        metaKeywords = ParcelUtils.readString(in);
        groupsAndMeetings = ParcelUtils.readString(in);
        // SEO entries and videos are written with writeParcelableList, so they are read back with
        // each element type's CREATOR rather than a class loader.
        otherSeoMetadata = new ArrayList<SEOMetadata>();
        ParcelUtils.readParcelableList(in, otherSeoMetadata, SEOMetadata.CREATOR);
        videos = new ArrayList<Video>();
        ParcelUtils.readParcelableList(in, videos, Video.CREATOR);
        // readMap needs Image's class loader to resolve the map values it unflattens.
        roomImages = new HashMap<String, Image>();
        ParcelUtils.readMap(in, roomImages, Image.class.getClassLoader());
    }

    public void setAdditionalBodyHtml(String additionalBodyHtml) {
        this.additionalBodyHtml = additionalBodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public void setGroupsAndMeetings(String groupsAndMeetings) {
        this.groupsAndMeetings = groupsAndMeetings;
    }

    public void setHighlightsHtml(String highlightsHtml) {
        this.highlightsHtml = highlightsHtml;
    }

    public void setMarketing(String marketing) {
        this.marketing = marketing;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public void setMobileBody(String mobileBodyHtml) {
        this.mobileBodyHtml = mobileBodyHtml;
    }

    public void setOtherSeoMetadata(List<SEOMetadata> otherSeoMetadata) {
        this.otherSeoMetadata = otherSeoMetadata;
    }

    public void setRoomImages(Map<String, Image> roomImages) {
        this.roomImages = roomImages;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        ParcelUtils.writeString(out, marketing);
        ParcelUtils.writeString(out, bodyHtml);
        ParcelUtils.writeString(out, additionalBodyHtml);
        ParcelUtils.writeString(out, highlightsHtml);
        ParcelUtils.writeString(out, mobileBodyHtml);
        ParcelUtils.writeString(out, windowTitle);
        ParcelUtils.writeString(out, metaDescription);
        ParcelUtils.writeString(out, metaKeywords);
        ParcelUtils.writeString(out, groupsAndMeetings);
        ParcelUtils.writeParcelableList(out, otherSeoMetadata);
        ParcelUtils.writeParcelableList(out, videos);
        ParcelUtils.writeMap(out, roomImages);
    }

    public static final Parcelable.Creator<HotelCMS> CREATOR = new Parcelable.Creator<HotelCMS>() {
        @Override
        public HotelCMS createFromParcel(Parcel in) {
            return new HotelCMS(in);
        }

        @Override
        public HotelCMS[] newArray(int size) {
            return new HotelCMS[size];
        }
    };
}
