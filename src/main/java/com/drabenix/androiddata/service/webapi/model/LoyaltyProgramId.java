/*
 * Wraps a single loyalty program id string so it can be compared by value and passed through an
 * Android Parcel, including when nested inside LoyaltyProgramSummary.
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
public class LoyaltyProgramId implements Parcelable {
	private String id;

	public static final Creator<LoyaltyProgramId> CREATOR = new Creator<LoyaltyProgramId>() {
		@Override
		public LoyaltyProgramId createFromParcel(Parcel in) {
			return new LoyaltyProgramId(in);
		}

		@Override
		public LoyaltyProgramId[] newArray(int size) {
			return new LoyaltyProgramId[size];
		}
	};

	public LoyaltyProgramId() {
	}

	/**
	 * Returns 0 because only a string is parcelled.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Two ids are equal when they hold the same id string, so summaries read separately for the
	 * same program compare equal in LoyaltyProgramSummary's equals and hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		return Objects.equals(id, ((LoyaltyProgramId) o).id);
	}

	/**
	 * Derived from id alone to match equals; a null id hashes to 0 for every instance.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	/**
	 * Reads back into id the single string that writeToParcel wrote; the Parcel constructor relies
	 * on this.
	 */
	public void readFromParcel(Parcel parcel) {
		id = ParcelUtils.readString(parcel);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, id);
	}

	public LoyaltyProgramId(Parcel parcel) {
		readFromParcel(parcel);
	}
}
