/*
 * One charge line for a room, passed between Android components as a Parcelable. It holds a charge
 * type enum, an amount with a separate currency string, a room code, a numeric room id and a
 * description. Gson or the setters fill it, and the parcel read and write walk the six values in
 * one fixed sequence.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentChargeType;

import java.math.BigDecimal;

public class RoomChargeDetails implements Parcelable {

    /**
     * Enum value, parceled via ParcelUtils.readEnum and writeEnum with the enum class.
     */
    private PaymentChargeType chargeType;
    /**
     * BigDecimal keeps the amount exact; the currency is a separate string, and this class does
     * not tie it to the amount.
     */
    private BigDecimal chargeAmount;
    private String currency;
    private String roomCode;
    /**
     * Boxed, so an absent id can be null; it is parceled with readNullableInt and
     * writeNullableInt.
     */
    private Integer roomExternalId;
    private String description;

    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public PaymentChargeType getChargeType() {
        return chargeType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public Integer getRoomExternalId() {
        return roomExternalId;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }

    public RoomChargeDetails() {
    }

    /**
     * Reads type, amount, currency, room code, room id and description in that sequence, the same
     * one writeToParcel uses. Changing either side alone misaligns every later field.
     */
    public void readFromParcel(final Parcel in) {
        this.chargeType = ParcelUtils.readEnum(in, PaymentChargeType.class);
        this.chargeAmount = ParcelUtils.readBigDecimal(in);
        this.currency = ParcelUtils.readString(in);
        this.roomCode = ParcelUtils.readString(in);
        this.roomExternalId = ParcelUtils.readNullableInt(in);
        this.description = ParcelUtils.readString(in);
    }

    public void setChargeAmount(final BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setChargeType(final PaymentChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setRoomCode(final String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomExternalId(final Integer roomExternalId) {
        this.roomExternalId = roomExternalId;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelUtils.writeEnum(out, chargeType);
        ParcelUtils.writeBigDecimal(out, chargeAmount);
        ParcelUtils.writeString(out, currency);
        ParcelUtils.writeString(out, roomCode);
        ParcelUtils.writeNullableInt(out, roomExternalId);
        ParcelUtils.writeString(out, description);
    }

    /**
     * Android reads this field by name to recreate instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<RoomChargeDetails> CREATOR = new Parcelable.Creator<RoomChargeDetails>() {
        @Override
        public RoomChargeDetails createFromParcel(final Parcel in) {
            return new RoomChargeDetails(in);
        }

        @Override
        public RoomChargeDetails[] newArray(final int size) {
            return new RoomChargeDetails[size];
        }
    };

    public RoomChargeDetails(final Parcel in) {
        readFromParcel(in);
    }
}
