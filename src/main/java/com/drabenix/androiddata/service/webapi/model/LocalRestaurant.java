/*
 * Extends the base destination with opening hours, breakfast, lunch and dinner flags, a location
 * string and a list of Speciality entries, each of which pairs a code with a description.
 * Parceling appends these after the base fields in one fixed order, and readFromParcel reads them
 * back in that same order. The nested Speciality type parcels its own two strings so that it can
 * sit inside the list.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 *         The information about a restaurant.
 */
public class LocalRestaurant extends LocalDestination implements Parcelable {
    private List<HoursOfOperation> hoursOfOperations;
    private Boolean breakfastAvailable;
    private Boolean lunchAvailable;
    private Boolean dinnerAvailable;
    private String locationRelativeToHotel;

    private List<Speciality> specialities;

    public List<HoursOfOperation> getHoursOfOperations() {
        return hoursOfOperations;
    }

    public Boolean getBreakfastAvailable() {
        return breakfastAvailable;
    }

    public Boolean getDinnerAvailable() {
        return dinnerAvailable;
    }

    public String getLocationRelativeToHotel() {
        return locationRelativeToHotel;
    }

    public Boolean getLunchAvailable() {
        return lunchAvailable;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Must run before the restaurant fields, because the base fields sit at the front of the
        // parcel.
        super.readFromParcel(in);
        // Filled in place, so hoursOfOperations is never null after unparceling, even when a null
        // list was written.
        hoursOfOperations = new ArrayList<>();
        ParcelUtils.readList(in, hoursOfOperations, HoursOfOperation.class.getClassLoader());
        // Meal flags are read as breakfast, lunch, dinner to match writeToParcel. All three are
        // Boolean, so a swapped line would not fail but would mix up the meals.
        breakfastAvailable = ParcelUtils.readBoolean(in);
        lunchAvailable = ParcelUtils.readBoolean(in);
        dinnerAvailable = ParcelUtils.readBoolean(in);
        locationRelativeToHotel = ParcelUtils.readString(in);
        // Specialities are the last value in the parcel. Any new field added after them needs the
        // same position in writeToParcel. Like the hours list, this field is never null once read.
        specialities = new ArrayList<>();
        ParcelUtils.readList(in, specialities, Speciality.class.getClassLoader());
    }

    public void setBreakfastAvailable(Boolean breakfastAvailable) {
        this.breakfastAvailable = breakfastAvailable;
    }

    public void setDinnerAvailable(Boolean dinnerAvailable) {
        this.dinnerAvailable = dinnerAvailable;
    }

    public void setHoursOfOperations(List<HoursOfOperation> hoursOfOperations) {
        this.hoursOfOperations = hoursOfOperations;
    }

    public void setLocationRelativeToHotel(String locationRelativeToHotel) {
        this.locationRelativeToHotel = locationRelativeToHotel;
    }

    public void setLunchAvailable(Boolean lunchAvailable) {
        this.lunchAvailable = lunchAvailable;
    }

    public List<Speciality> getSpecialities() {
        return specialities;
    }

    public void setSpecialities(List<Speciality> specialities) {
        this.specialities = specialities;
    }

    /**
     * Pairs a code with a description. Both are strings and are parceled code first, then
     * description.
     */
    public static class Speciality implements Parcelable{
        private String code;
        private String description;

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Reads code then description, the order writeToParcel uses.
         */
        private void readFromParcel(Parcel in) {
            code = ParcelUtils.readString(in);
            description = ParcelUtils.readString(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeString(dest, code);
            ParcelUtils.writeString(dest, description);
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public static final Creator<Speciality> CREATOR
                = new Creator<Speciality>() {
            public Speciality createFromParcel(Parcel in) {
                return new Speciality(in);
            }

            public Speciality[] newArray(int size) {
                return new Speciality[size];
            }
        };

        private Speciality(Parcel in) {
            readFromParcel(in);
        }

        public Speciality() {

        }
    }

    /**
     * Declared after the Speciality class but belongs to LocalRestaurant. Its write order must
     * mirror readFromParcel above, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeNullableList(dest, hoursOfOperations);
        ParcelUtils.writeBoolean(dest, breakfastAvailable);
        ParcelUtils.writeBoolean(dest, lunchAvailable);
        ParcelUtils.writeBoolean(dest, dinnerAvailable);
        ParcelUtils.writeString(dest, locationRelativeToHotel);
        // Written last, matching the final read in readFromParcel.
        ParcelUtils.writeNullableList(dest, specialities);
    }

    public static final Creator<LocalRestaurant> CREATOR
            = new Creator<LocalRestaurant>() {
        public LocalRestaurant createFromParcel(Parcel in) {
            return new LocalRestaurant(in);
        }

        public LocalRestaurant[] newArray(int size) {
            return new LocalRestaurant[size];
        }
    };

    /**
     * The no-argument super constructor runs first, then readFromParcel dispatches to this
     * override, so the base fields are read before the restaurant fields.
     */
    private LocalRestaurant(Parcel in) {
        readFromParcel(in);
    }

    public LocalRestaurant() {

    }
}
