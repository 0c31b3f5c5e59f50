/*
 * Holds a review rating from the web API and passes it between Android components as a Parcelable.
 * The value and its maximum are stored as strings, alongside review and recommend counts and a
 * source name. Equality and hashing cover all five fields. Sorting parses value as a decimal, puts
 * zero ratings after all others and orders the rest ascending.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.android.model.enums.RatingSource;
import com.drabenix.androidcommon.util.ParcelUtils;

import androidx.core.util.ObjectsCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Rating implements Parcelable, Comparable<Rating> {

    private Integer recommends;
    private Integer reviews;
    /**
     * Kept as a string. compareTo parses it with new BigDecimal, so a value that is null or not a
     * decimal number throws at that point.
     */
    private String value;
    private String maxValue;
    private String source;

    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    public Rating() {
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Rating rhs = (Rating) obj;
        return ObjectsCompat.equals(this.recommends, rhs.recommends) && ObjectsCompat.equals(this.maxValue, rhs.maxValue) && ObjectsCompat.equals(this.reviews, rhs.reviews) && ObjectsCompat.equals(this.value, rhs.value) && ObjectsCompat.equals(this.source, rhs.source);
    }

    public String getMaxValue() {
        return maxValue;
    }

    public RatingSource getRatingSource() {
        // Enum.valueOf needs source to match a RatingSource constant name exactly, including case.
        // Otherwise it throws IllegalArgumentException, and a null source throws
        // NullPointerException.
        return RatingSource.valueOf(this.source);
    }

    public Integer getRecommends() {
        return recommends;
    }

    public Integer getReviews() {
        return reviews;
    }

    public String getSource() {
        return source;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(recommends, maxValue, reviews, value, source);
    }

    public void readFromParcel(Parcel in) {
        // The read order matches writeToParcel: the two counts, then value, maxValue and source.
        recommends = ParcelUtils.readNullableInt(in);
        reviews = ParcelUtils.readNullableInt(in);
        value = ParcelUtils.readString(in);
        maxValue = ParcelUtils.readString(in);
        source = ParcelUtils.readString(in);
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setRecommends(Integer recommends) {
        this.recommends = recommends;
    }

    public void setReviews(Integer reviews) {
        this.reviews = reviews;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableInt(dest, this.recommends);
        ParcelUtils.writeNullableInt(dest, this.reviews);
        ParcelUtils.writeString(dest, this.value);
        ParcelUtils.writeString(dest, this.maxValue);
        ParcelUtils.writeString(dest, this.source);
    }

    /*
     * Here we initialize from the Parcel.
     */
    public Rating(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int compareTo(Rating o) {
        if ( this == o ) {
            return 0;
        }

        // Both values are rounded half up to one decimal place before comparing. So "4.25" becomes
        // 4.3, "4.24" becomes 4.2, and "4.04" compares as equal to "4.0".
        BigDecimal thisValue = new BigDecimal(this.value).setScale(1,RoundingMode.HALF_UP);
        BigDecimal otherValue = new BigDecimal(o.value).setScale(1,RoundingMode.HALF_UP);

        // A zero rating sorts after any non-zero one: zero against zero gives 0, zero against 3.5
        // gives 1, and 3.5 against zero gives -1. Non-zero values compare in ascending order, so
        // 3.5 against 4.0 gives -1.
        if ( thisValue == null || thisValue.compareTo(BigDecimal.ZERO) == 0 ) {
            return otherValue.compareTo(BigDecimal.ZERO) == 0 ? 0 : 1;
        } else if ( otherValue == null || otherValue.compareTo(BigDecimal.ZERO) == 0 ) {
            return -1;
        } else {
            return thisValue.compareTo(otherValue);
        }
    }
}
