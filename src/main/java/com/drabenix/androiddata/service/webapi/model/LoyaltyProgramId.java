package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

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

	@Override
	public int describeContents() {
		return 0;
	}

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
