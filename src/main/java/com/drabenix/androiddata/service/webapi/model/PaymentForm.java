package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A form of payment a hotel accepts: the card type code (VI, MC, AX ...) and its name.
 */
@Getter
@Setter
public class PaymentForm implements Parcelable {
    private String code;
    private String name;

    public static final Creator<PaymentForm> CREATOR = new Creator<PaymentForm>() {
        @Override
        public PaymentForm createFromParcel(Parcel in) {
            return new PaymentForm(in);
        }

        @Override
        public PaymentForm[] newArray(int size) {
            return new PaymentForm[size];
        }
    };

    public PaymentForm() {
    }

    public PaymentForm(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public PaymentForm(Parcel parcel) {
        code = ParcelUtils.readString(parcel);
        name = ParcelUtils.readString(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, code);
        ParcelUtils.writeString(parcel, name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentForm)) {
            return false;
        }
        PaymentForm other = (PaymentForm) o;
        return Objects.equals(code, other.code) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name);
    }
}
