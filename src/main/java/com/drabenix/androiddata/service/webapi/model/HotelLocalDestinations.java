/*
 * Collects the places near one hotel into six typed lists: airports, attractions, institutions,
 * lounges, restaurants and transportation. The lists are filled by JSON parsing or setters and
 * copied through a Parcel. Writing uses writeNullableList for each list, and reading uses readList
 * with each element type's class loader, in the same six-step order. The class loaders let the
 * Parcel find the element classes when it unflattens nested objects.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * Information describing various local destinations for a single hotel.
 *
 */
public class HotelLocalDestinations implements Parcelable {
    private List<LocalAirport> airports;
    private List<LocalAttraction> attractions;
    private List<LocalInstitution> institutions;
    private List<LocalLounge> lounges;
    private List<LocalRestaurant> restaurants;
    private List<LocalTransportation> transportations;

    public HotelLocalDestinations() {
    }

    /**
     * Private, so only the CREATOR builds an instance from a Parcel. Other code uses the public
     * no-argument constructor and the setters.
     */
    private HotelLocalDestinations(Parcel in) {
        readFromParcel(in);
    }

    public List<LocalAirport> getAirports() {
        return airports;
    }

    public List<LocalAttraction> getAttractions() {
        return attractions;
    }

    public List<LocalInstitution> getInstitutions() {
        return institutions;
    }

    public List<LocalLounge> getLounges() {
        return lounges;
    }

    public List<LocalRestaurant> getRestaurants() {
        return restaurants;
    }

    public List<LocalTransportation> getTransportations() {
        return transportations;
    }

    /**
     * Each step reads into a new ArrayList, so a list already on the object is replaced rather
     * than appended to. The sequence airports, attractions, institutions, lounges, restaurants,
     * transportations must match writeToParcel line for line. For example, swapping lounges and
     * restaurants here alone would put the written lounge entries into the restaurants list.
     */
    public void readFromParcel(Parcel in) {
        airports = new ArrayList<LocalAirport>();
        ParcelUtils.readList(in, airports, LocalAirport.class.getClassLoader());
        attractions = new ArrayList<LocalAttraction>();
        ParcelUtils.readList(in, attractions, LocalAttraction.class.getClassLoader());
        institutions = new ArrayList<LocalInstitution>();
        ParcelUtils.readList(in, institutions, LocalInstitution.class.getClassLoader());
        lounges = new ArrayList<LocalLounge>();
        ParcelUtils.readList(in, lounges, LocalLounge.class.getClassLoader());
        restaurants = new ArrayList<LocalRestaurant>();
        ParcelUtils.readList(in, restaurants, LocalRestaurant.class.getClassLoader());
        transportations = new ArrayList<LocalTransportation>();
        ParcelUtils.readList(in, transportations, LocalTransportation.class.getClassLoader());
    }

    public void setAirports(List<LocalAirport> airports) {
        this.airports = airports;
    }

    public void setAttractions(List<LocalAttraction> attractions) {
        this.attractions = attractions;
    }

    public void setInstitutions(List<LocalInstitution> institutions) {
        this.institutions = institutions;
    }

    public void setLounges(List<LocalLounge> lounges) {
        this.lounges = lounges;
    }

    public void setRestaurants(List<LocalRestaurant> restaurants) {
        this.restaurants = restaurants;
    }

    public void setTransportations(List<LocalTransportation> transportations) {
        this.transportations = transportations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        ParcelUtils.writeNullableList(out, airports);
        ParcelUtils.writeNullableList(out, attractions);
        ParcelUtils.writeNullableList(out, institutions);
        ParcelUtils.writeNullableList(out, lounges);
        ParcelUtils.writeNullableList(out, restaurants);
        ParcelUtils.writeNullableList(out, transportations);
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up to rebuild this type,
     * including when the object sits inside another Parcelable.
     */
    public static final Parcelable.Creator<HotelLocalDestinations> CREATOR = new Parcelable.Creator<HotelLocalDestinations>() {
        @Override
        public HotelLocalDestinations createFromParcel(Parcel in) {
            return new HotelLocalDestinations(in);
        }

        @Override
        public HotelLocalDestinations[] newArray(int size) {
            return new HotelLocalDestinations[size];
        }
    };
}
