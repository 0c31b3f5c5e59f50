/*
 * Summarises a loyalty program: descriptive strings, a LoyaltyProgramId, a Country, a variant and
 * an internal flag, all moved across an Android Parcel. The two nested objects are written with
 * the caller's flags and read back with their own classes' loaders, between the language and
 * variant strings. equals and hashCode cover all eight fields.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoyaltyProgramSummary implements Parcelable {

	private String transactionUnits;
	private String description;
	private String name;
	private String language;
	private LoyaltyProgramId id;
	private Country country;
	private String variant;
	private boolean internalProgram;

	public static final Creator<LoyaltyProgramSummary> CREATOR = new Creator<LoyaltyProgramSummary>() {
		@Override
		public LoyaltyProgramSummary createFromParcel(Parcel in) {
			return new LoyaltyProgramSummary(in);
		}

		@Override
		public LoyaltyProgramSummary[] newArray(int size) {
			return new LoyaltyProgramSummary[size];
		}
	};

	public LoyaltyProgramSummary() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LoyaltyProgramSummary that = (LoyaltyProgramSummary) o;
		// Compares the primitive flag first, then each field with Objects.equals. Equality of id
		// comes from LoyaltyProgramId.equals, which compares the id string.
		return internalProgram == that.internalProgram &&
				Objects.equals(transactionUnits, that.transactionUnits) &&
				Objects.equals(description, that.description) && Objects.equals(name, that.name) &&
				Objects.equals(language, that.language) && Objects.equals(id, that.id) &&
				Objects.equals(country, that.country) && Objects.equals(variant, that.variant);
	}

	@Override
	public int hashCode() {
		return Objects.hash(transactionUnits, description, name, language, id, country, variant, internalProgram);
	}

	/**
	 * Hand-written accessor for the boolean; Lombok skips generating isInternalProgram because
	 * this method already exists.
	 */
	public boolean isInternalProgram() {
		return internalProgram;
	}

	public void readFromParcel(Parcel parcel) {
		transactionUnits = ParcelUtils.readString(parcel);
		description = ParcelUtils.readString(parcel);
		name = ParcelUtils.readString(parcel);
		language = ParcelUtils.readString(parcel);
		// The casts rely on writeToParcel having written a LoyaltyProgramId and then a Country at
		// these positions. A different order would put the wrong object here.
		id = (LoyaltyProgramId) ParcelUtils.readParcelable(parcel, LoyaltyProgramId.class.getClassLoader());
		country = (Country) ParcelUtils.readParcelable(parcel, Country.class.getClassLoader());
		variant = ParcelUtils.readString(parcel);
		internalProgram = ParcelUtils.readBoolean(parcel);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, transactionUnits);
		ParcelUtils.writeString(parcel, description);
		ParcelUtils.writeString(parcel, name);
		ParcelUtils.writeString(parcel, language);
		// Forwards the caller's flags along with each nested object.
		ParcelUtils.writeParcelable(parcel, id, flags);
		ParcelUtils.writeParcelable(parcel, country, flags);
		ParcelUtils.writeString(parcel, variant);
		ParcelUtils.writeBoolean(parcel, internalProgram);
	}

	public LoyaltyProgramSummary(Parcel parcel) {
		readFromParcel(parcel);
	}
}
