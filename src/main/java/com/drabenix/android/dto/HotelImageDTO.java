/*
 * Holds an image's code and description as a mutable value that Android can pass between
 * components inside a Parcel. writeToParcel and readFromParcel move the two strings in the same
 * order, and CREATOR rebuilds instances through the Parcel constructor. equals and hashCode both
 * use the two fields, and two nulls count as equal.
 */
package com.drabenix.android.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelImageDTO implements Parcelable {
	private String imageCode;
	private String imageDescription;
	/**
	 * Android finds this public static field by name when it unmarshals a HotelImageDTO. Without
	 * it, a parcelled image cannot be read back.
	 */
	public static final Parcelable.Creator<HotelImageDTO> CREATOR = new Parcelable.Creator<HotelImageDTO>() {
		@Override
		public HotelImageDTO createFromParcel(Parcel in) {
			return new HotelImageDTO(in);
		}

		@Override
		public HotelImageDTO[] newArray(int size) {
			return new HotelImageDTO[size];
		}

	};

	public HotelImageDTO(Parcel parcel) {
		readFromParcel(parcel);
	}

	public HotelImageDTO(String code, String description) {
		imageCode = code;
		imageDescription = description;
	}

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getImageDescription() {
		return imageDescription;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Code goes first and description second, and readFromParcel must read them in that order.
		dest.writeString(imageCode);
		dest.writeString(imageDescription);

	}

	/**
	 * If the read order is changed on only one side, the code and the description swap places
	 * after a round trip.
	 */
	public void readFromParcel(Parcel in) {
		imageCode = in.readString();
		imageDescription = in.readString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field adds 0, so an image with both fields null hashes to 31 * (31 * 1 + 0) + 0 =
		// 961.
		result = prime * result + ((imageCode == null) ? 0 : imageCode.hashCode());
		result = prime * result + ((imageDescription == null) ? 0 : imageDescription.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because classes are compared exactly, a subclass instance never equals a HotelImageDTO.
		if (getClass() != obj.getClass())
			return false;
		HotelImageDTO other = (HotelImageDTO) obj;
		if (imageCode == null) {
			if (other.imageCode != null)
				return false;
		} else if (!imageCode.equals(other.imageCode))
			return false;
		if (imageDescription == null) {
			if (other.imageDescription != null)
				return false;
		} else if (!imageDescription.equals(other.imageDescription))
			return false;
		return true;
	}

}
