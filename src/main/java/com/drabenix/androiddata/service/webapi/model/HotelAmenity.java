/*
 * Holds one hotel amenity's data as a mutable bean that can be flattened into an Android Parcel
 * and rebuilt from one. The data is a code and two descriptions, a distance value with its
 * description and unit, a charge flag with a fee amount, and lists of opening hours and
 * categories. writeToParcel and readFromParcel walk the same fields in the same order, and CREATOR
 * rebuilds instances through the Parcel constructor, which only delegates to readFromParcel. The
 * code is exposed through the Coded<String> interface's getCode and setCode.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelAmenity implements Coded<String>, Parcelable {

    public static final String DISTANCE_DESCRIPTION_ONSITE = "Onsite";
    public static final String DISTANCE_DESCRIPTION_NEARBY = "Nearby";
    private String code;
    private String description;
    private String longDescription;
    private Double distanceValue;
    private String distanceDescription;
    private String distanceUnit;
    private Boolean charge;
    private BigDecimal fees;
    /**
     * Both lists start empty so that readFromParcel has a list to fill. The setters replace the
     * reference, so a caller can install null or a list shared with other code.
     */
    private List<OperatingHours> operatingHours = new ArrayList<>();
    private List<AmenityCategory> categories = new ArrayList<>();

    public HotelAmenity() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors, so the CONTENTS_FILE_DESCRIPTOR
        // bit is not set.
        return 0;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this amenity
     * and in any later parcel write.
     */
    public List<AmenityCategory> getCategories() {
        return categories;
    }

    public Boolean getCharge() {
        return charge;
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDistanceDescription() {
        return distanceDescription;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public Double getDistanceValue() {
        return distanceValue;
    }

    public BigDecimal getFees() {
        return fees;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public List<OperatingHours> getOperatingHours() {
        return operatingHours;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel is consumed in
     * sequence. Adding, removing or reordering a field in one method but not the other shifts
     * every later value.
     */
    public void readFromParcel(Parcel src) {
        code = ParcelUtils.readString(src);
        description = ParcelUtils.readString(src);
        longDescription = ParcelUtils.readString(src);
        distanceValue = ParcelUtils.readNullableDouble(src);
        distanceDescription = ParcelUtils.readString(src);
        distanceUnit = ParcelUtils.readString(src);
        charge = ParcelUtils.readBoolean(src);
        fees = ParcelUtils.readBigDecimal(src);
        // The two lists are filled in place rather than replaced, which relies on the field
        // initializers having created them. This holds in the Parcel constructor, because
        // initializers run before its body.
        ParcelUtils.readParcelableList(src, operatingHours, OperatingHours.CREATOR);
        ParcelUtils.readParcelableList(src, categories, AmenityCategory.CREATOR);
    }

    public void setCategories(List<AmenityCategory> categories) {
        this.categories = categories;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistanceDescription(String distanceDescription) {
        this.distanceDescription = distanceDescription;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setDistanceValue(Double distanceValue) {
        this.distanceValue = distanceValue;
    }

    public void setFees(BigDecimal fees) {
        this.fees = fees;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setOperatingHours(List<OperatingHours> operatingHours) {
        this.operatingHours = operatingHours;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, code);
        ParcelUtils.writeString(dest, description);
        ParcelUtils.writeString(dest, longDescription);
        ParcelUtils.writeNullableDouble(dest, distanceValue);
        ParcelUtils.writeString(dest, distanceDescription);
        ParcelUtils.writeString(dest, distanceUnit);
        ParcelUtils.writeBoolean(dest, charge);
        ParcelUtils.writeBigDecimal(dest, fees);
        ParcelUtils.writeParcelableList(dest, operatingHours);
        ParcelUtils.writeParcelableList(dest, categories);
    }

    public static final Creator<HotelAmenity> CREATOR = new Creator<HotelAmenity>() {
        @Override
        public HotelAmenity createFromParcel(Parcel source) {
            return new HotelAmenity(source);
        }

        @Override
        public HotelAmenity[] newArray(int size) {
            return new HotelAmenity[size];
        }
    };

    public HotelAmenity(Parcel src) {
        this.readFromParcel(src);
    }
}
