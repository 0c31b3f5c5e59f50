/*
 * Groups an overall tax rate, three lists of AbstractCharge entries (percent taxes, flat taxes and
 * flat fees) and a map from string keys to RalveTecRatePlan objects. It is a mutable bean whose
 * Parcel form is the tax rate, then the three lists in that order, then the map. CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RalveTecCharges implements Parcelable {

    private BigDecimal taxRate;
    private List<AbstractCharge> percentTaxes;
    private List<AbstractCharge> flatTaxes;
    private List<AbstractCharge> flatFees;
    private Map<String, RalveTecRatePlan> rates;


    public RalveTecCharges() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AbstractCharge> getFlatFees() {
        return flatFees;
    }

    public List<AbstractCharge> getFlatTaxes() {
        return flatTaxes;
    }

    public List<AbstractCharge> getPercentTaxes() {
        return percentTaxes;
    }

    /**
     * Returns the live map, so a caller's edits change what the next writeToParcel sends.
     */
    public Map<String, RalveTecRatePlan> getRates() {
        return rates;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void readFromParcel(Parcel src) {
        this.taxRate = ParcelUtils.readBigDecimal(src);
        // Each collection is replaced by a new one before being filled, so nothing from an earlier
        // state survives a read. All three lists use AbstractCharge.CREATOR, so each element is
        // rebuilt through that creator.
        this.percentTaxes = new ArrayList<>();
        ParcelUtils.readParcelableList(src, percentTaxes, AbstractCharge.CREATOR);
        this.flatTaxes = new ArrayList<>();
        ParcelUtils.readParcelableList(src, flatTaxes, AbstractCharge.CREATOR);
        this.flatFees = new ArrayList<>();
        ParcelUtils.readParcelableList(src, flatFees, AbstractCharge.CREATOR);
        this.rates = new HashMap<>();
        // The RalveTecRatePlan class loader lets the map values be rebuilt as that type.
        ParcelUtils.readMap(src, rates, RalveTecRatePlan.class.getClassLoader());
    }

    public void setFlatFees(List<AbstractCharge> flatFees) {
        this.flatFees = flatFees;
    }

    public void setFlatTaxes(List<AbstractCharge> flatTaxes) {
        this.flatTaxes = flatTaxes;
    }

    public void setPercentTaxes(List<AbstractCharge> percentTaxes) {
        this.percentTaxes = percentTaxes;
    }

    public void setRates(Map<String, RalveTecRatePlan> rates) {
        this.rates = rates;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (tax rate, percent taxes, flat taxes, flat fees, rates) must match
        // readFromParcel. The three lists share one element type, so a swap would go undetected
        // and put charges in the wrong list.
        ParcelUtils.writeBigDecimal(dest, this.taxRate);
        ParcelUtils.writeParcelableList(dest, this.percentTaxes);
        ParcelUtils.writeParcelableList(dest, this.flatTaxes);
        ParcelUtils.writeParcelableList(dest, this.flatFees);
        ParcelUtils.writeMap(dest, this.rates);
    }

    public static final Creator<RalveTecCharges> CREATOR = new Creator<RalveTecCharges>() {
        @Override
        public RalveTecCharges createFromParcel(Parcel source) {
            return new RalveTecCharges(source);
        }

        @Override
        public RalveTecCharges[] newArray(int size) {
            return new RalveTecCharges[size];
        }
    };

    public RalveTecCharges(Parcel src) {
        this.readFromParcel(src);
    }
}
