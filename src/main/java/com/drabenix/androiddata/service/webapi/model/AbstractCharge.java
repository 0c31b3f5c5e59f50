/*
 * Parcelable model of one hotel tax or fee. It holds a type, a date range, an amount or
 * percentage, a frequency and a currency. Gson fills it through the currencyCode key and the
 * no-arg constructor. readFromParcel and writeToParcel move the same nine fields in the same
 * order, and that shared order is what makes a parcel round trip work.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

@SuppressWarnings("unused")
public class AbstractCharge implements Parcelable
{
    private ChargeType chargeType;
    private LocalDate startDate;
    private LocalDate endDate;
    private BigDecimal amount;
    private BigDecimal percentage;
    private Frequency frequency;
    /**
     * The JSON key currencyCode is mapped onto this field.
     */
    private @SerializedName("currencyCode") Currency currency;
    /**
     * Starts as empty rather than null, but readFromParcel and the setter can replace it with any
     * value.
     */
    private String description = "";
    private String longDescription = "";

    @Override
    public int describeContents() {
        return 0;
    }

    public AbstractCharge() {
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public ChargeType getChargeType()
    {
        return chargeType;
    }

    public Currency getCurrency()
    {
        return currency;
    }

    public String getDescription()
    {
        return description;
    }

    public LocalDate getEndDate()
    {
        return endDate;
    }

    public Frequency getFrequency()
    {
        // A missing frequency is reported as NONE, so the two frequency checks below never meet a
        // null.
        return null == frequency ? Frequency.NONE : frequency;
    }

    public String getLongDescription()
    {
        return longDescription;
    }

    public BigDecimal getPercentage()
    {
        return percentage;
    }

    public BigDecimal getRoundedAmount()
    {
        // Rounds away from zero to a whole number, so 12.01 becomes 13, 12.00 stays 12 and -12.5
        // becomes -13. It throws a NullPointerException when amount was never set.
        return amount.setScale(0, RoundingMode.UP);
    }

    public LocalDate getStartDate()
    {
        return startDate;
    }

    public Boolean isPersonPerNightFrequency()
    {
        // Per-day frequencies are counted together with per-night ones. For example,
        // PER_PERSON_PER_DAY gives true here and PER_PERSON_PER_STAY gives false.
        return getFrequency().equals(Frequency.PER_PERSON_PER_NIGHT) || getFrequency().equals(Frequency.PER_PERSON_PER_DAY);
    }

    public Boolean isRoomPerNightFrequency()
    {
        // Same grouping as above, for the per-room frequencies.
        return getFrequency().equals(Frequency.PER_ROOM_PER_NIGHT) || getFrequency().equals(Frequency.PER_ROOM_PER_DAY);
    }

    public void readFromParcel(Parcel in)
    {
        // Order must match writeToParcel exactly; swapping any two reads shifts every later field.
        chargeType = ParcelUtils.readEnum(in, ChargeType.class);
        startDate = ParcelUtils.readLocalDate(in);
        endDate = ParcelUtils.readLocalDate(in);
        amount = ParcelUtils.readBigDecimal(in);
        percentage = ParcelUtils.readBigDecimal(in);
        frequency = ParcelUtils.readEnum(in, Frequency.class);
        currency = ParcelUtils.readParcelable(in, Currency.class.getClassLoader());
        description = ParcelUtils.readString(in);
        longDescription = ParcelUtils.readString(in);
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public void setChargeType(ChargeType chargeType)
    {
        this.chargeType = chargeType;
    }

    public void setCurrency(Currency currency)
    {
        this.currency = currency;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEndDate(LocalDate endDate)
    {
        this.endDate = endDate;
    }

    public void setFrequency(Frequency frequency)
    {
        this.frequency = frequency;
    }

    public void setLongDescription(String longDescription)
    {
        this.longDescription = longDescription;
    }

    public void setPercentage(BigDecimal percentage)
    {
        this.percentage = percentage;
    }

    public void setStartDate(LocalDate startDate)
    {
        this.startDate = startDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes in the order readFromParcel reads. flags are passed on only to the nested
        // currency Parcelable.
        ParcelUtils.writeEnum(dest, chargeType);
        ParcelUtils.writeLocalDate(dest, startDate);
        ParcelUtils.writeLocalDate(dest, endDate);
        ParcelUtils.writeBigDecimal(dest, amount);
        ParcelUtils.writeBigDecimal(dest, percentage);
        ParcelUtils.writeEnum(dest, frequency);
        ParcelUtils.writeParcelable(dest, currency, flags);
        ParcelUtils.writeString(dest, description);
        ParcelUtils.writeString(dest, longDescription);
    }

    public AbstractCharge(Parcel in)
    {
        readFromParcel(in);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which delegates to readFromParcel.
     */
    public static final Parcelable.Creator<AbstractCharge> CREATOR = new Parcelable.Creator<AbstractCharge>()
    {
        @Override
        public AbstractCharge createFromParcel(Parcel source)
        {
            return new AbstractCharge(source);
        }

        @Override
        public AbstractCharge[] newArray(int size)
        {
            return new AbstractCharge[size];
        }
    };

    public enum ChargeType
    {
        HOTEL_FLAT_TAX,
        HOTEL_RESORT_FEE,
        HOTEL_TAX,
        HOTEL_SERVICE_FEE,
        HOTEL_URBAN_FEE,
        HOTEL_DESTINATION_FEE,
    }

    public enum Frequency
    {
        NONE,
        PER_PERSON_PER_DAY,
        PER_PERSON_PER_NIGHT,
        PER_PERSON_PER_STAY,
        PER_ROOM_PER_DAY,
        PER_ROOM_PER_STAY,
        PER_ROOM_PER_NIGHT
    }
}
