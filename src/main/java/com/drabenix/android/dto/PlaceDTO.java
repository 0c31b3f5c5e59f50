/*
 * Carries a named place with its state, country, point-of-interest latitude and longitude, and a
 * place id. It is Parcelable so it can be passed between Android components. An instance is built
 * either from the full constructor or from the empty one followed by setters. writeToParcel and
 * readFromParcel move three strings, then two doubles, then one more string, and the two sides
 * must stay in step. No equals or hashCode is declared, so comparison falls back to Object
 * identity.
 */
package com.drabenix.android.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PlaceDTO implements Parcelable {
	private String name;
	private String state;
	private String country;
	private double poiLat;
	private double poiLong;
	private String placeId;

	public static final Parcelable.Creator<PlaceDTO> CREATOR = new Parcelable.Creator<PlaceDTO>() {
		@Override
		public PlaceDTO createFromParcel(Parcel in) {
			return new PlaceDTO(in);
		}

		@Override
		public PlaceDTO[] newArray(int size) {
			return new PlaceDTO[size];
		}

	};

	/**
	 * Strings start as null and the coordinates start at 0.0 until the setters fill them in.
	 */
	public PlaceDTO() {

	}

	public PlaceDTO(Parcel parcel) {
		readFromParcel(parcel);
	}

	public PlaceDTO(String name, String state, String country, double poiLat, double poiLong, String placeId) {
		super();
		this.name = name;
		this.state = state;
		this.country = country;
		this.poiLat = poiLat;
		this.poiLong = poiLong;
		this.placeId = placeId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is name, state, country, latitude, longitude, place id. Inserting a field
	 * here without making the same change in readFromParcel shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(state);
		dest.writeString(country);
		dest.writeDouble(poiLat);
		dest.writeDouble(poiLong);
		dest.writeString(placeId);

	}

	/**
	 * The reads mirror writeToParcel exactly. For example, reading a double where a string was
	 * written would corrupt every field after it.
	 */
	public void readFromParcel(Parcel in) {
		name = in.readString();
		state = in.readString();
		country = in.readString();
		poiLat = in.readDouble();
		poiLong = in.readDouble();
		placeId = in.readString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public double getPoiLat() {
		return poiLat;
	}

	public void setPoiLat(double poiLat) {
		this.poiLat = poiLat;
	}

	public double getPoiLong() {
		return poiLong;
	}

	public void setPoiLong(double poiLong) {
		this.poiLong = poiLong;
	}

	public String getPlaceId() {
		return placeId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	/**
	 * Method to output all of the current values of the instance variables
	 */

	public void displayCurrentValues() {

		// Each line is sent at verbose level under the same tag, so the whole dump can be filtered
		// as one block.
		Log.v("chandroid", "-----------  PlaceDTO Values: --------------");
		Log.v("chandroid", "Name: " + getName());
		Log.v("chandroid", "State: " + getState());
		Log.v("chandroid", "Country: " + getCountry());
		Log.v("chandroid", "POI Lat: " + getPoiLat());
		Log.v("chandroid", "POI Long: " + getPoiLong());
		Log.v("chandroid", "PlaceID: " + getPlaceId());
		Log.v("chandroid", "---------------------------------------------");

	}
}
