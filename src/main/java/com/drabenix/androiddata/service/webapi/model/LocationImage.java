/*
 * Holds an image URL and a tag tied to a country, subdivision and city, and carries these five
 * strings across an Android Parcel. CREATOR and the Parcel constructor both end in readFromParcel.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LocationImage implements Parcelable {
	private String tag;

	private String url;
	private String country;
	private String subdivision;
	private String city;

	public static final Parcelable.Creator<LocationImage> CREATOR = new Parcelable.Creator<LocationImage>() {
		@Override
		public LocationImage createFromParcel(Parcel in) {
			return new LocationImage(in);
		}

		@Override
		public LocationImage[] newArray(int size) {
			return new LocationImage[size];
		}
	};

	public LocationImage() {
	}

	/**
	 * Returns the same static CREATOR, which gives getter-style access to it.
	 */
	public static Parcelable.Creator<LocationImage> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads country, subdivision, city, url, then tag, which is not the field declaration order. This
	 * order must stay in step with writeToParcel, not with the fields.
	 */
	public void readFromParcel(Parcel parcel) {
		country = ParcelUtils.readString(parcel);
		subdivision = ParcelUtils.readString(parcel);
		city = ParcelUtils.readString(parcel);
		url = ParcelUtils.readString(parcel);
		tag = ParcelUtils.readString(parcel);
	}

	/**
	 * The wire order is country, subdivision, city, url, tag. A Parcel carries no field names, so
	 * any reordering here must be mirrored in readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, country);
		ParcelUtils.writeString(parcel, subdivision);
		ParcelUtils.writeString(parcel, city);
		ParcelUtils.writeString(parcel, url);
		ParcelUtils.writeString(parcel, tag);
	}

	public LocationImage(Parcel parcel) {
		readFromParcel(parcel);
	}
}
