/*
 * Describes one forecast day through string fields for the day number, the weekday, high and low
 * temperatures in two units, wind speed in two units, precipitation and snow chance, and an icon
 * code, plus a Joda-Time LocalDate. All values are plain strings that are stored and returned as
 * given, with no parsing or unit conversion. writeToParcel and the protected Parcel constructor
 * move the eleven string fields in a fixed order. WeatherConditions builds on both by appending
 * its own fields after them.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;

/**
 * Instances start with every field null and are filled only through the setters or the Parcel
 * constructor.
 */
public class WeatherForecastDay implements Parcelable {

    private String dayNum;
    private String dayOfWeek;
    private String highTempF;
    private String highTempC;
    private String lowTempF;
    private String lowTempC;
    private String windMph;
    private String windKm;
    private String precipChance;
    private String snowChance;
    private String iconCode;
    private LocalDate dateLocal;

    public WeatherForecastDay() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are written.
        return 0;
    }
    
    public LocalDate getDateLocal() {
        return dateLocal;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getHighTempC() {
        return highTempC;
    }

    public String getHighTempF() {
        return highTempF;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getLowTempC() {
        return lowTempC;
    }

    public String getLowTempF() {
        return lowTempF;
    }

    public String getPrecipChance() {
        return precipChance;
    }

    public String getSnowChance() {
        return snowChance;
    }

    public String getWindKm() {
        return windKm;
    }

    public String getWindMph() {
        return windMph;
    }

    public void setDateLocal(LocalDate dateLocal) {
        this.dateLocal = dateLocal;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setHighTempC(String highTempC) {
        this.highTempC = highTempC;
    }

    public void setHighTempF(String highTempF) {
        this.highTempF = highTempF;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setLowTempC(String lowTempC) {
        this.lowTempC = lowTempC;
    }

    public void setLowTempF(String lowTempF) {
        this.lowTempF = lowTempF;
    }

    public void setPrecipChance(String precipChance) {
        this.precipChance = precipChance;
    }

    public void setSnowChance(String snowChance) {
        this.snowChance = snowChance;
    }

    public void setWindKm(String windKm) {
        this.windKm = windKm;
    }

    public void setWindMph(String windMph) {
        this.windMph = windMph;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // This field order defines the parcel layout that the Parcel constructor reads back.
        // WeatherConditions extends the layout by writing after this method returns, so reordering
        // it breaks both classes.
        p.writeString(this.dayNum);
        p.writeString(this.dayOfWeek);
        p.writeString(this.highTempF);
        p.writeString(this.highTempC);
        p.writeString(this.lowTempF);
        p.writeString(this.lowTempC);
        p.writeString(this.windMph);
        p.writeString(this.windKm);
        p.writeString(this.precipChance);
        p.writeString(this.snowChance);
        p.writeString(this.iconCode);
    }

    /**
     * Android reads this static field to unmarshal plain instances; WeatherConditions declares its
     * own CREATOR for its longer layout.
     */
    public static final Parcelable.Creator<WeatherForecastDay> CREATOR = new Parcelable.Creator<WeatherForecastDay>() {

        @Override
        public WeatherForecastDay createFromParcel(Parcel p) {
            return new WeatherForecastDay(p);
        }

        @Override
        public WeatherForecastDay[] newArray(int size) {
            return new WeatherForecastDay[size];
        }
    };

    /**
     * Does not call the no-argument constructor; it assigns each string directly, in
     * writeToParcel's order, and readString returns null wherever null was written.
     */
    protected WeatherForecastDay(Parcel p) {
        this.dayNum = p.readString();
        this.dayOfWeek = p.readString();
        this.highTempF = p.readString();
        this.highTempC = p.readString();
        this.lowTempF = p.readString();
        this.lowTempC = p.readString();
        this.windMph = p.readString();
        this.windKm = p.readString();
        this.precipChance = p.readString();
        this.snowChance = p.readString();
        this.iconCode = p.readString();
    }

}
