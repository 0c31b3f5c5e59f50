/*
 * Models a rate plan from the web API, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. Display text comes from getPreferredName, which prefers
 * secondaryName over name, and from the HTML description, disclaimer and subtitle fields. A plan
 * can hold nested plans in dynamicRateNames, which are parcelled through this same CREATOR.
 * Identity rests on name and ratePlanCode only, and the copy constructor builds a new plan field
 * by field from an existing one.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RatePlan implements Parcelable {
    @SerializedName("ratePlanCode")
    private String ratePlanCode;
    @SerializedName("name")
    private String name;
    @SerializedName("secondaryName")
    private String secondaryName;
    /**
     * Boxed Booleans can be null, for example when the JSON omits the key, so callers that unbox
     * these flags must check for null first.
     */
    @SerializedName("isChildRate")
    private Boolean isChildRate;
    @SerializedName("isParentRate")
    private Boolean isParentRate;
    @SerializedName("shortDescHtml")
    private String shortDescHtml;
    @SerializedName("longDescHtml")
    private String longDescHtml;
    @SerializedName("disclaimerText")
    private String disclaimerText;
    @SerializedName("disclaimerUrl")
    private String disclaimerUrl;
    /**
     * Primitive, so a missing JSON key leaves it false. It is parcelled as an int, 1 for true and
     * 0 for false.
     */
    @SerializedName("requiresCP")
    private boolean requiresCP;
    @SerializedName("strikeThrough")
    private Boolean strikeThrough;
    @SerializedName("subTitle1")
    private String subTitle1;
    @SerializedName("subTitle2")
    private String subTitle2;
    @SerializedName("dynamicRateNames")
    private List<RatePlan> dynamicRateNames;

    /**
     * These three fields carry no SerializedName, so Gson matches them by their field names. They
     * are parcelled after dynamicRateNames.
     */
    private String clientId;
    private String clientDescription;
    private Boolean cancelExpired;

    public static final Parcelable.Creator<RatePlan> CREATOR = new Parcelable.Creator<RatePlan>() {
        public RatePlan createFromParcel(Parcel in) {
            return new RatePlan(in);
        }

        public RatePlan[] newArray(int size) {
            return new RatePlan[size];
        }
    };

    /**
     * Leaves every field null or false; Gson uses this no-argument constructor when it builds
     * instances.
     */
    public RatePlan() {
    }

    /**
     * Sets only the code; with name still null, this plan equals any other plan that has the same
     * code and a null name.
     */
    public RatePlan(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RatePlan other = (RatePlan) obj;
        // name is compared first, then ratePlanCode, and two nulls count as equal. No other field
        // matters, so plans with the same code and name but different descriptions are equal.
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (ratePlanCode == null) {
            if (other.ratePlanCode != null)
                return false;
        } else if (!ratePlanCode.equals(other.ratePlanCode))
            return false;
        return true;
    }

    public Boolean getCancelExpired() {
        return cancelExpired;
    }

    public String getClientDescription() {
        return clientDescription;
    }

    public String getClientId() {
        return clientId;
    }


    public String getDisclaimerText() {
        return disclaimerText;
    }

    public String getDisclaimerUrl() {
        return disclaimerUrl;
    }

    public Boolean getIsChildRate() {
        return this.isChildRate;
    }

    public Boolean getIsParentRate() {
        return this.isParentRate;
    }

    public String getLongDescHtml() {
        return this.longDescHtml;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns secondaryName whenever StringUtils.isNotEmpty accepts it, otherwise name. For
     * example, a secondaryName of "" with a name of "Standard" gives "Standard".
     */
    public String getPreferredName() {
        if (StringUtils.isNotEmpty(getSecondaryName()))
            return getSecondaryName();
        else
            return getName();
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }

    public String getSecondaryName(){
        return secondaryName;
    }

    public String getShortDescHtml() {
        return this.shortDescHtml;
    }

    public String getSubTitle1() { return subTitle1; }

    public String getSubTitle2() { return subTitle2; }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal plans share a hash. With both fields null the
        // result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((ratePlanCode == null) ? 0 : ratePlanCode.hashCode());
        return result;
    }

    public boolean isRequiresCP() {
        return requiresCP;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, dropped or
     * moved in one method must change the same way in the other, or every later read picks up the
     * wrong data.
     */
    public void readFromParcel(Parcel in) {
        ratePlanCode = ParcelUtils.readString(in);
        name = ParcelUtils.readString(in);
        secondaryName = ParcelUtils.readString(in);
        isChildRate = ParcelUtils.readBoolean(in);
        isParentRate = ParcelUtils.readBoolean(in);
        shortDescHtml = ParcelUtils.readString(in);
        longDescHtml = ParcelUtils.readString(in);
        disclaimerText = ParcelUtils.readString(in);
        disclaimerUrl = ParcelUtils.readString(in);
        // Mirrors dest.writeInt(requiresCP ? 1 : 0); any value other than 1 reads as false.
        requiresCP = in.readInt() == 1;
        subTitle1 = ParcelUtils.readString(in);
        subTitle2 = ParcelUtils.readString(in);
        // ParcelUtils.readParcelableList fills a fresh list using RatePlan.CREATOR, so nested
        // plans are rebuilt through this same readFromParcel.
        dynamicRateNames = new ArrayList<RatePlan>();
        ParcelUtils.readParcelableList(in, dynamicRateNames, RatePlan.CREATOR);
        clientId = ParcelUtils.readString(in);
        clientDescription = ParcelUtils.readString(in);
        cancelExpired = ParcelUtils.readBoolean(in);
    }

    public void setCancelExpired(Boolean cancelExpired) {
        this.cancelExpired = cancelExpired;
    }


    public void setClientDescription(String clientDescription) {
        this.clientDescription = clientDescription;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public void setDisclaimerUrl(String disclaimerUrl) {
        this.disclaimerUrl = disclaimerUrl;
    }

    public void setIsChildRate(Boolean isChildRate) {
        this.isChildRate = isChildRate;
    }

    public void setIsParentRate(Boolean isParentRate) {
        this.isParentRate = isParentRate;
    }

    public void setLongDescHtml(String longDescHtml) {
        this.longDescHtml = longDescHtml;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public void setRequiresCP(boolean requiresCP) {
        this.requiresCP = requiresCP;
    }

    public void setSecondaryName(String secondaryName){
        this.secondaryName = secondaryName;
    }

    public void setShortDescHtml(String shortDescHtml) {
        this.shortDescHtml = shortDescHtml;
    }

    public void setSubTitle1(String subTitle1) { this.subTitle1 = subTitle1; }

    public void setSubTitle2(String subTitle2) { this.subTitle2 = subTitle2; }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, ratePlanCode);
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, secondaryName);
        ParcelUtils.writeBoolean(dest, isChildRate);
        ParcelUtils.writeBoolean(dest, isParentRate);
        ParcelUtils.writeString(dest, shortDescHtml);
        ParcelUtils.writeString(dest, longDescHtml);
        ParcelUtils.writeString(dest, disclaimerText);
        ParcelUtils.writeString(dest, disclaimerUrl);
        dest.writeInt(requiresCP ? 1 : 0);
        ParcelUtils.writeString(dest, subTitle1);
        ParcelUtils.writeString(dest, subTitle2);
        ParcelUtils.writeParcelableList(dest,dynamicRateNames);
        ParcelUtils.writeString(dest, clientId);
        ParcelUtils.writeString(dest, clientDescription);
        ParcelUtils.writeBoolean(dest, cancelExpired);
    }


    /*
     * Here we initialize from the Parcel.
     */
    public RatePlan(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Copies each field value from r, including strikeThrough. dynamicRateNames is assigned by
     * reference, so both plans share one list, and a change made through either one is seen by the
     * other.
     */
    public RatePlan(RatePlan r) {
        ratePlanCode = r.ratePlanCode;
        name = r.name;
        secondaryName = r.secondaryName;
        isChildRate = r.isChildRate;
        isParentRate = r.isParentRate;
        shortDescHtml = r.shortDescHtml;
        longDescHtml = r.longDescHtml;
        disclaimerText = r.disclaimerText;
        disclaimerUrl = r.disclaimerUrl;
        requiresCP = r.requiresCP;
        strikeThrough = r.strikeThrough;
        subTitle1 = r.subTitle1;
        subTitle2 = r.subTitle2;
        dynamicRateNames = r.dynamicRateNames;
        clientId = r.clientId;
        clientDescription = r.clientDescription;
        cancelExpired = r.cancelExpired;
    }

}
