/*
 * Extends a forecast day with two current-temperature strings and adds them to the parcel after
 * the superclass's data. The constructor and writeToParcel both handle the inherited part first.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherConditions extends WeatherForecastDay implements Parcelable {
    private String currentTempC;

    private String currentTempF;

    public WeatherConditions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrentTempC() {
        return currentTempC;
    }

    public String getCurrentTempF() {
        return currentTempF;
    }

    public void setCurrentTempC(String currentTempC) {
        this.currentTempC = currentTempC;
    }

    public void setCurrentTempF(String currentTempF) {
        this.currentTempF = currentTempF;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Writes the superclass fields first, then currentTempF before currentTempC. The Parcel
        // constructor reads in that same order, so the two methods must stay in step.
        super.writeToParcel(p, flags);
        p.writeString(this.currentTempF);
        p.writeString(this.currentTempC);
    }

    public static final Parcelable.Creator<WeatherConditions> CREATOR = new Parcelable.Creator<WeatherConditions>() {

        @Override
        public WeatherConditions createFromParcel(Parcel p) {
            return new WeatherConditions(p);
        }

        @Override
        public WeatherConditions[] newArray(int size) {
            return new WeatherConditions[size];
        }
    };

    /**
     * Protected, so building from a parcel goes through CREATOR, subclasses or package code.
     * super(p) consumes the forecast fields before the two reads here.
     */
    protected WeatherConditions(Parcel p) {
        super(p);
        this.currentTempF = p.readString();
        this.currentTempC = p.readString();
    }

}
