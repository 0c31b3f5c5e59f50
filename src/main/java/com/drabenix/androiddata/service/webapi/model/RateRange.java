/*
 * Pairs a minimum and a maximum RoomStayCharges as a price range that can be parcelled and sorted.
 * Parcelling writes min and then max, and reads them back in the same order through ParcelUtils
 * with the RoomStayCharges class loader. Equality and hashing use both ends, while ordering uses
 * only the minimum.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class RateRange implements Comparable<RateRange>, Parcelable {

	private RoomStayCharges min;
	private RoomStayCharges max;

	public static final Parcelable.Creator<RateRange> CREATOR = new Parcelable.Creator<RateRange>() {
		public RateRange createFromParcel(Parcel in) {
			return new RateRange(in);
		}

		public RateRange[] newArray(int size) {
			return new RateRange[size];
		}
	};

	public RateRange() {
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RateRange other = (RateRange) obj;
		if (max == null) {
			if (other.max != null)
				return false;
		} else if (!max.equals(other.max))
			return false;
		if (min == null) {
			if (other.min != null)
				return false;
		} else if (!min.equals(other.min))
			return false;
		return true;
	}

	public RoomStayCharges getMax() {
		return max;
	}

	public RoomStayCharges getMin() {
		return min;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Both ends go into the hash, as they do in equals, so equal ranges hash alike.
		result = prime * result + ((max == null) ? 0 : max.hashCode());
		result = prime * result + ((min == null) ? 0 : min.hashCode());
		return result;
	}

	public void readFromParcel(Parcel in) {
		// The class loader lets the parcel rebuild the RoomStayCharges objects. The read order
		// must stay min then max to match writeToParcel.
		min = (RoomStayCharges) ParcelUtils.readParcelable(in, RoomStayCharges.class.getClassLoader());
		max = (RoomStayCharges) ParcelUtils.readParcelable(in, RoomStayCharges.class.getClassLoader());
	}

	public void setMax(RoomStayCharges max) {
		this.max = max;
	}

	public void setMin(RoomStayCharges min) {
		this.min = min;
	}

	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeParcelable(dest, min, flags);
		ParcelUtils.writeParcelable(dest, max, flags);
	}

	/*
	 * Here we initialize from the Parcel.
	 */
	public RateRange(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int compareTo(RateRange o) {
		if (this == o)
			return 0;

		// Ranges are ordered only by min, through RoomStayCharges.compareTo. Two ranges with equal
		// min compare as 0 even when their max differs, although equals would call them different.
		int result = this.min.compareTo(o.min);
		if ( result != 0 ) {
			return result;
		}

		return 0;
	}
}
