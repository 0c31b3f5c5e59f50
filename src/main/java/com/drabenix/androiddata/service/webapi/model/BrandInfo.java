/*
 * Parcelable model of a brand, with codes, display text, image and content URLs, analytics names,
 * a default stay length, benefits and a section. Gson can fill it through the no-arg constructor,
 * mapping the JSON keys image and content onto the URL fields. equals and hashCode use the same
 * eleven fields, both leaving out section. The parcel methods move all twelve fields in one shared
 * order.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BrandInfo implements Parcelable
{
    private String code, productCode, name;
    /**
     * The JSON key image is mapped onto this field.
     */
    @SerializedName("image")
    private String imageUrl;
    /**
     * The JSON key content is mapped onto this field.
     */
    @SerializedName("content")
    private String contentUrl;
    private String searchCtaText, analyticsButtonLink, analyticsPageName, footerText;
    /**
     * Stays 1 when neither JSON, a setter nor a parcel supplies a value. Gson keeps this
     * initializer because the class has a no-arg constructor.
     */
    private int defaultLengthOfStay = 1;
    private ChoicePrivilegesBenefits choicePrivilegesBenefits;
    /**
     * Starts as NONE rather than null, unless a setter or readFromParcel replaces it.
     */
    private Section section = Section.NONE;

    /**
     * Sets only code and name; every other field keeps its initializer, so length of stay is 1 and
     * section is NONE.
     */
    public BrandInfo(String code, String name)
    {
        this.code = code;
        this.name = name;
    }

    public String getAnalyticsButtonLink()
    {
        return this.analyticsButtonLink;
    }

    public String getAnalyticsPageName()
    {
        return this.analyticsPageName;
    }

    public ChoicePrivilegesBenefits getChoicePrivilegesBenefits()
    {
        return choicePrivilegesBenefits;
    }

    public String getCode()
    {
        return this.code;
    }

    public String getContentUrl()
    {
        return this.contentUrl;
    }

    public int getDefaultLengthOfStay()
    {
        return this.defaultLengthOfStay;
    }

    public String getFooterText()
    {
        return this.footerText;
    }

    public String getImageUrl()
    {
        return this.imageUrl;
    }

    public String getName()
    {
        return this.name;
    }

    public String getProductCode()
    {
        return this.productCode;
    }

    public String getSearchCtaText()
    {
        return this.searchCtaText;
    }

    public Section getSection()
    {
        return section;
    }

    public void setAnalyticsButtonLink(final String analyticsButtonLink)
    {
        this.analyticsButtonLink = analyticsButtonLink;
    }

    public void setAnalyticsPageName(final String analyticsPageName)
    {
        this.analyticsPageName = analyticsPageName;
    }

    public void setChoicePrivilegesBenefits(ChoicePrivilegesBenefits choicePrivilegesBenefits)
    {
        this.choicePrivilegesBenefits = choicePrivilegesBenefits;
    }

    public void setCode(final String code)
    {
        this.code = code;
    }

    public void setContentUrl(final String contentUrl)
    {
        this.contentUrl = contentUrl;
    }

    public void setDefaultLengthOfStay(final int defaultLengthOfStay)
    {
        this.defaultLengthOfStay = defaultLengthOfStay;
    }

    public void setFooterText(final String footerText)
    {
        this.footerText = footerText;
    }

    public void setImageUrl(final String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setProductCode(final String productCode)
    {
        this.productCode = productCode;
    }

    public void setSearchCtaText(final String defaultCtaText)
    {
        this.searchCtaText = defaultCtaText;
    }

    public void setSection(Section section)
    {
        this.section = section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BrandInfo() {
    }

    @Override
    public boolean equals(final Object o)
    {
        // Same instance short-circuits to equal.
        if (this == o)
        {
            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // BrandInfo.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        BrandInfo brandInfo = (BrandInfo)o;

        // Compares all fields except section, so two brands that differ only in section are equal.
        return (ObjectsCompat.equals(code, brandInfo.code)
                && ObjectsCompat.equals(productCode, brandInfo.productCode)
                && ObjectsCompat.equals(name, brandInfo.name)
                && ObjectsCompat.equals(imageUrl, brandInfo.imageUrl)
                && ObjectsCompat.equals(contentUrl, brandInfo.contentUrl)
                && ObjectsCompat.equals(searchCtaText, brandInfo.searchCtaText)
                && ObjectsCompat.equals(analyticsButtonLink, brandInfo.analyticsButtonLink)
                && ObjectsCompat.equals(analyticsPageName, brandInfo.analyticsPageName)
                && ObjectsCompat.equals(footerText, brandInfo.getFooterText())
                && ObjectsCompat.equals(defaultLengthOfStay, brandInfo.getDefaultLengthOfStay())
                && ObjectsCompat.equals(choicePrivilegesBenefits, brandInfo.choicePrivilegesBenefits));
    }

    @Override
    public int hashCode()
    {
        // Hashes the same fields equals compares, section excluded, so equal objects get equal
        // hashes.
        return ObjectsCompat.hash(code, productCode, name, imageUrl, contentUrl, searchCtaText, analyticsButtonLink, analyticsPageName, footerText, defaultLengthOfStay, choicePrivilegesBenefits);
    }

    public void readFromParcel(Parcel in) {
        // Read order must match writeToParcel field for field; a mismatch corrupts every later
        // value.
        code = ParcelUtils.readString(in);
        productCode = ParcelUtils.readString(in);
        name = ParcelUtils.readString(in);
        imageUrl = ParcelUtils.readString(in);
        contentUrl = ParcelUtils.readString(in);
        searchCtaText = ParcelUtils.readString(in);
        analyticsButtonLink = ParcelUtils.readString(in);
        analyticsPageName = ParcelUtils.readString(in);
        footerText = ParcelUtils.readString(in);
        // Pairs with writeNullableInt in writeToParcel, so both sides use the same encoding for
        // this int.
        defaultLengthOfStay = ParcelUtils.readNullableInt(in);
        choicePrivilegesBenefits = ParcelUtils.readParcelable(in, ChoicePrivilegesBenefits.class.getClassLoader());
        // Section is read last, matching its position at the end of writeToParcel.
        section = ParcelUtils.readEnum(in, Section.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelUtils.writeString(dest, code);
        ParcelUtils.writeString(dest, productCode);
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, imageUrl);
        ParcelUtils.writeString(dest, contentUrl);
        ParcelUtils.writeString(dest, searchCtaText);
        ParcelUtils.writeString(dest, analyticsButtonLink);
        ParcelUtils.writeString(dest, analyticsPageName);
        ParcelUtils.writeString(dest, footerText);
        // Written with the nullable-int helper, so readFromParcel must use readNullableInt at the
        // same position.
        ParcelUtils.writeNullableInt(dest, defaultLengthOfStay);
        // flags are passed to the nested benefits Parcelable.
        ParcelUtils.writeParcelable(dest, choicePrivilegesBenefits, flags);
        ParcelUtils.writeEnum(dest, section);
    }

    /**
     * Restores all fields through readFromParcel, overwriting the field initializers.
     */
    public BrandInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<BrandInfo> CREATOR = new Creator<BrandInfo>()
    {
        @Override
        public BrandInfo createFromParcel(Parcel source)
        {
            return new BrandInfo(source);
        }

        @Override
        public BrandInfo[] newArray(int size)
        {
            return new BrandInfo[size];
        }
    };

    /**
     * NONE is the default given to the section field.
     */
    public enum Section {
        TRAVEL_WITH_MORE,
        TRAVEL_AND_RELAX,
        TRAVEL_LONGER,
        TRAVEL_SIMPLY,
        NONE
    }
}
