/*
 * Models a content-management page payload. Gson maps the capitalized JSON keys in the annotations
 * onto fields, including lists of landing-page strings, carousel items and untyped widgets. The
 * page is Parcelable: readFromParcel and writeToParcel walk the ten fields in one shared order,
 * with strings going through readString/writeString and the three lists through
 * writeNullableList/readList. The nested CmsCarouselItem and CmsImage classes are Serializable
 * beans, not Parcelable ones, that Gson fills; each carousel item holds a CmsImage along with its
 * dates, link and texts.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class CmsContent implements Parcelable {

    /**
     * The JSON key OmniturePagename, with a lowercase n, maps to omniturePageName. Renaming the
     * field does not affect Gson, but editing the annotation string changes which key is matched.
     */
    @SerializedName("OmniturePagename")
    private String omniturePageName;

    @SerializedName("AssociatedLandingPages")
    private List<String> associatedLandingPages;

    @SerializedName("Body")
    private String body;

    @SerializedName("BrowserWindowTitle")
    private String browserWindowTitle;

    @SerializedName("CanonicalName")
    private String canonicalName;

    @SerializedName("CarouselItems")
    private List<CmsCarouselItem> carouselItems;

    /**
     * Declared as List<Object>, so Gson fills it with generic values such as maps, lists, strings
     * and numbers rather than instances of a specific class.
     */
    @SerializedName("AssociatedWidgets")
    private List<Object> associatedWidgets;

    @SerializedName("MetaDescription")
    private String metaDescription;

    @SerializedName("MetaKeywords")
    private String metaKeywords;

    @SerializedName("Title")
    private String title;

    /**
     * Used by Gson and by callers that fill the page through setters; every field stays null until
     * then.
     */
    public CmsContent() {

    }

    public CmsContent(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Private and called only from the Parcel constructor. Each list is replaced by a new
     * ArrayList before readList fills it. The order is page name, landing pages, body, window
     * title, canonical name, carousel items, widgets, meta description, meta keywords, title. It
     * must equal writeToParcel's order, because adding a field to only one method shifts every
     * later read.
     */
    private void readFromParcel(Parcel parcel) {

        omniturePageName = ParcelUtils.readString(parcel);

        associatedLandingPages = new ArrayList<>();
        ParcelUtils.readList(parcel, associatedLandingPages, String.class.getClassLoader());

        body = ParcelUtils.readString(parcel);
        browserWindowTitle = ParcelUtils.readString(parcel);
        canonicalName = ParcelUtils.readString(parcel);

        carouselItems = new ArrayList<>();
        // Carousel items are read with their own class's loader so the nested type can be resolved
        // when the list is rebuilt.
        ParcelUtils.readList(parcel, carouselItems, CmsCarouselItem.class.getClassLoader());

        associatedWidgets = new ArrayList<>();
        ParcelUtils.readList(parcel, associatedWidgets, Object.class.getClassLoader());

        metaDescription = ParcelUtils.readString(parcel);
        metaKeywords = ParcelUtils.readString(parcel);
        title = ParcelUtils.readString(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getAssociatedLandingPages() {
        return associatedLandingPages;
    }

    public List<Object> getAssociatedWidgets() {
        return associatedWidgets;
    }

    public String getBody() {
        return body;
    }

    public String getBrowserWindowTitle() {
        return browserWindowTitle;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public List<CmsCarouselItem> getCarouselItems() {
        return carouselItems;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getMetaKeywords() {
        return metaKeywords;
    }

    public String getOmniturePageName() {
        return omniturePageName;
    }

    public String getTitle() {
        return title;
    }

    public void setAssociatedLandingPages(List<String> associatedLandingPages) {
        this.associatedLandingPages = associatedLandingPages;
    }

    public void setAssociatedWidgets(List<Object> associatedWidgets) {
        this.associatedWidgets = associatedWidgets;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBrowserWindowTitle(String browserWindowTitle) {
        this.browserWindowTitle = browserWindowTitle;
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public void setCarouselItems(List<CmsCarouselItem> carouselItems) {
        this.carouselItems = carouselItems;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public void setOmniturePageName(String omniturePageName) {
        this.omniturePageName = omniturePageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<CmsContent> CREATOR = new Parcelable.Creator<CmsContent>() {
        @Override
        public CmsContent createFromParcel(Parcel parcel) {
            return new CmsContent(parcel);
        }
        @Override
        public CmsContent[] newArray(int size) {
            return new CmsContent[size];
        }
    };

    /**
     * Writes the ten fields in readFromParcel's order; flags is unused. Each writeNullableList
     * call here pairs, position by position, with a readList call there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, omniturePageName);
        ParcelUtils.writeNullableList(parcel, associatedLandingPages);
        ParcelUtils.writeString(parcel, body);
        ParcelUtils.writeString(parcel, browserWindowTitle);
        ParcelUtils.writeString(parcel, canonicalName);
        ParcelUtils.writeNullableList(parcel, carouselItems);
        ParcelUtils.writeNullableList(parcel, associatedWidgets);
        ParcelUtils.writeString(parcel, metaDescription);
        ParcelUtils.writeString(parcel, metaKeywords);
        ParcelUtils.writeString(parcel, title);
    }

    /**
     * A carousel entry from the CarouselItems array, holding a caption, title, overlay text,
     * button text, link, image, tags, an id, and start and end times. Every field is a String,
     * Long, Joda DateTime or CmsImage, all of which are Serializable, so Java serialization of an
     * item reaches every field.
     */
    public static class CmsCarouselItem implements Serializable {
        @SerializedName("WidgetCaption")
        private String caption;

        /**
         * A Joda DateTime, so the value carries a time zone. Nothing in this class checks that it
         * falls after startDate.
         */
        @SerializedName("EndDate")
        private DateTime endDate;

        /**
         * Boxed Long, so an item whose JSON has no id key keeps null instead of 0.
         */
        @SerializedName("id")
        private Long id;

        @SerializedName("WidgetImage")
        private CmsImage image;

        @SerializedName("WidgetLink")
        private String link;

        @SerializedName("WidgetOverlayText")
        private String overlayText;

        @SerializedName("StartDate")
        private DateTime startDate;

        /**
         * The tags value is mapped as one String, not a list.
         */
        @SerializedName("tags")
        private String tags;

        @SerializedName("WidgetTitle")
        private String title;

        /**
         * Filled from the JSON key CTAButtonText.
         */
        @SerializedName("CTAButtonText")
        private String buttonText;

        public CmsCarouselItem() {

        }

        public String getButtonText() {
            return buttonText;
        }

        public String getCaption() {
            return caption;
        }

        public DateTime getEndDate() {
            return endDate;
        }

        public Long getId() {
            return id;
        }

        public CmsImage getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getOverlayText() {
            return overlayText;
        }

        public DateTime getStartDate() {
            return startDate;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setEndDate(DateTime endDate) {
            this.endDate = endDate;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImage(CmsImage image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOverlayText(String overlayText) {
            this.overlayText = overlayText;
        }

        public void setStartDate(DateTime startDate) {
            this.startDate = startDate;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Image descriptor that a carousel item receives from its WidgetImage key. It holds alt text,
     * caption, meta fields, title and url. Only url uses a lowercase key; the others are
     * capitalized. Every field is a String, so the class serializes with no further types.
     */
    public static class CmsImage implements Serializable {
        @SerializedName("AltText")
        private String altText;
        @SerializedName("Caption")
        private String caption;
        @SerializedName("MetaDescription")
        private String metaDescription;
        @SerializedName("MetaKeywords")
        private String metaKeywords;
        @SerializedName("Title")
        private String title;
        @SerializedName("url")
        private String url;

        public CmsImage() {

        }

        public String getAltText() {
            return altText;
        }

        public String getCaption() {
            return caption;
        }

        public String getMetaDescription() {
            return metaDescription;
        }

        public String getMetaKeywords() {
            return metaKeywords;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAltText(String altText) {
            this.altText = altText;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setMetaDescription(String metaDescription) {
            this.metaDescription = metaDescription;
        }

        public void setMetaKeywords(String metaKeywords) {
            this.metaKeywords = metaKeywords;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
