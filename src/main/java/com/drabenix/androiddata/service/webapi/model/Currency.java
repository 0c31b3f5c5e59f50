package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A currency as the web API gives it: its code (USD), symbol ($), name, and the number of digits
 * after the decimal point (null when the API gives none).
 */
@Getter
@Setter
public class Currency implements Parcelable {
    private String code;
    private String symbol;
    private String description;
    private Integer decimalPlaces;

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    public Currency() {
    }

    public Currency(String code) {
        this.code = code;
    }

    public Currency(String code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    public Currency(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        code = ParcelUtils.readString(parcel);
        symbol = ParcelUtils.readString(parcel);
        description = ParcelUtils.readString(parcel);
        decimalPlaces = ParcelUtils.readNullableInt(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, code);
        ParcelUtils.writeString(parcel, symbol);
        ParcelUtils.writeString(parcel, description);
        ParcelUtils.writeNullableInt(parcel, decimalPlaces);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Currency)) {
            return false;
        }
        Currency other = (Currency) o;
        return Objects.equals(code, other.code)
                && Objects.equals(symbol, other.symbol)
                && Objects.equals(description, other.description)
                && Objects.equals(decimalPlaces, other.decimalPlaces);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, symbol, description, decimalPlaces);
    }
}
