/*
 * Describes a named place (id, type, latitude and longitude stored as strings, city, subdivision
 * and country) and carries it both as an Android Parcelable and through Java serialization.
 * getFullName joins name, subdivision and country into one comma-separated label, skipping empty
 * parts. The coordinate getters parse the stored strings on each call and return null when a value
 * is absent or unparsable, and getGeoLocation passes those results straight into a GeoLocation.
 * The parcel order differs from the field declaration order, so readFromParcel and writeToParcel
 * must match each other, not the field list.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.ParcelUtils;

import java.io.Serializable;

public class Place implements Parcelable, Serializable {
    private String name;
    private String id;
    private String type;
    private String lat;
    private String lon;
    private String subdivision;
    private String country;
    private String city;
	/**
	 * Fixes the serialized form's version; changing it makes instances serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 5120585141802829867L;

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>(){

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }

        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }
    };

    @Override
    public int describeContents() {
       return 0;
    }



    public Place() {

    }

    public Place(Parcel source) {
        this.readFromParcel(source);
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Starts from the name, then adds subdivision and country, each preceded by ", " only when
     * something is already there. For example, name "Paris" with an empty subdivision and country
     * "France" gives "Paris, France", and an empty name with subdivision "Ontario" and no country
     * gives "Ontario". City is never part of the label.
     */
    public String getFullName(){
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(name) ? "" : name);

        if(!TextUtils.isEmpty(subdivision)){
            sb.append(sb.length() > 0 ? ", " : "").append(subdivision);
        }

        if(!TextUtils.isEmpty(country)){
            sb.append(sb.length() > 0 ? ", " : "").append(country);
        }

        return sb.toString();
    }


    /**
     * Either coordinate may be null here when lat or lon is missing or cannot be parsed.
     */
    public GeoLocation getGeoLocation(){
        return new GeoLocation(getLatitude(), getLongitude());
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Parses on every call with no caching. A malformed value is logged and null is returned, so
     * callers must check for null.
     */
    public Double getLatitude(){
        if (lat != null) {
            try {
                return Double.parseDouble(lat);
            } catch (NumberFormatException e) {
                Logger2.error("Place", "Failed to parse lat: "+lat, e);
            }
        }
        return null;
    }

    public String getLon() {
        return lon;
    }

    /**
     * Same rules as getLatitude, applied to lon.
     */
    public Double getLongitude(){
        if (lon != null) {
            try {
                return Double.parseDouble(lon);
            } catch (NumberFormatException e) {
                Logger2.error("Place", "Failed to parse lon: "+lon, e);
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getType() {
        return type;
    }

    /**
     * The order is name, id, type, lat, lon, city, subdivision, country, so city comes before
     * subdivision here although it is declared last.
     */
    public void readFromParcel(Parcel source) {
        name = ParcelUtils.readString(source);
        id = ParcelUtils.readString(source);
        type = ParcelUtils.readString(source);
        lat = ParcelUtils.readString(source);
        lon = ParcelUtils.readString(source);
        city = ParcelUtils.readString(source);
        subdivision = ParcelUtils.readString(source);
        country = ParcelUtils.readString(source);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, id);
        ParcelUtils.writeString(dest, type);
        ParcelUtils.writeString(dest, lat);
        ParcelUtils.writeString(dest, lon);
        ParcelUtils.writeString(dest, city);
        ParcelUtils.writeString(dest, subdivision);
        ParcelUtils.writeString(dest, country);
    }
}
