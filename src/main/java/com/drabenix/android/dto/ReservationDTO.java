/*
 * Holds the inputs of a hotel reservation search: rate codes, a property code, check-in and
 * check-out instants, occupancy, a point of interest with coordinates, and a search radius. It is
 * Parcelable so the search can move between Android components. writeToParcel and readFromParcel
 * share a fixed field order. The Parcel constructor also turns the two instants into Calendar
 * objects. equals and hashCode cover every field, including those calendars. getLengthOfStay
 * derives the number of nights from the two stored instants through DateUtil.
 */
package com.drabenix.android.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.drabenix.android.util.DateUtil;

import java.util.Calendar;

public class ReservationDTO implements Parcelable {

	/* reservation related values */
	private String rateCode;
	private String rateDesc;
	private String specialRate;
	private String propertyCode;

	/**
	 * Milliseconds since the epoch. The Parcel constructor passes this value to
	 * Calendar.setTimeInMillis, and getLengthOfStay pairs it with checkout.
	 */
	private long checkin;
	private long checkout;

	/**
	 * Occupancy is kept as text, not as a count, so callers parse it if they need arithmetic.
	 */
	private String adultocc;
	private String childocc;

	private String poi;
	private double poiLat;
	private double poiLong;

	private int searchRadius;

	/* filled from checkin/checkout when restored from a Parcel */
	private Calendar checkinCal;
	/**
	 * These two calendars are only assigned in the Parcel constructor. A null calendar matches
	 * only another null calendar in equals.
	 */
	private Calendar checkoutCal;

	public static final Parcelable.Creator<ReservationDTO> CREATOR = new Parcelable.Creator<ReservationDTO>() {
		@Override
		public ReservationDTO createFromParcel(Parcel in) {
			return new ReservationDTO(in);
		}

		@Override
		public ReservationDTO[] newArray(int size) {
			return new ReservationDTO[size];
		}

	};

	public ReservationDTO() {

	}

	/**
	 * readFromParcel must run first. Otherwise checkin and checkout would still be 0 and both
	 * calendars would point at the epoch.
	 */
	public ReservationDTO(Parcel parcel) {
		readFromParcel(parcel);

		// getInstance uses the device's default time zone and locale. The next lines replace only
		// the instant.
		checkinCal = Calendar.getInstance();
		checkoutCal = Calendar.getInstance();
		checkinCal.setTimeInMillis(checkin);
		checkoutCal.setTimeInMillis(checkout);
	}

	/**
	 * propertyCode is not a parameter here, so it stays null until setPropertyCode is called.
	 */
	public ReservationDTO(String rateCode, String rateDesc, String specialRate, long checkin, long checkout, String adultocc, String childocc, String poi, double poiLat, double poiLong, int searchRadius) {
		super();
		this.rateCode = rateCode;
		this.rateDesc = rateDesc;
		this.specialRate = specialRate;
		this.checkin = checkin;
		this.checkout = checkout;
		this.adultocc = adultocc;
		this.childocc = childocc;
		this.poi = poi;
		this.poiLat = poiLat;
		this.poiLong = poiLong;
		this.searchRadius = searchRadius;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is three rate strings, two longs, two occupancy strings, poi, two doubles, then
	 * the radius int. readFromParcel must match this order field for field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(rateCode);
		dest.writeString(rateDesc);
		dest.writeString(specialRate);
		dest.writeLong(checkin);
		dest.writeLong(checkout);
		dest.writeString(adultocc);
		dest.writeString(childocc);
		dest.writeString(poi);
		dest.writeDouble(poiLat);
		dest.writeDouble(poiLong);
		dest.writeInt(searchRadius);
	}

	/**
	 * The reads follow the same sequence as writeToParcel. Moving one read shifts the values of
	 * every field after it.
	 */
	public void readFromParcel(Parcel in) {
		rateCode = in.readString();
		rateDesc = in.readString();
		specialRate = in.readString();
		checkin = in.readLong();
		checkout = in.readLong();
		adultocc = in.readString();
		childocc = in.readString();
		poi = in.readString();
		poiLat = in.readDouble();
		poiLong = in.readDouble();
		searchRadius = in.readInt();
	}

	public String getRateCode() {
		return rateCode;
	}

	public void setRateCode(String rateCode) {
		this.rateCode = rateCode;
	}

	public String getSpecialRate() {
		return specialRate;
	}

	public void setSpecialRate(String specialRate) {
		this.specialRate = specialRate;
	}

	public String getRateDesc() {
		return rateDesc;
	}

	public void setRateDesc(String rateDescIn) {
		this.rateDesc = rateDescIn;
	}

	public long getCheckin() {
		return checkin;
	}

	public void setCheckin(long checkin) {
		this.checkin = checkin;
	}

	public long getCheckout() {
		return checkout;
	}

	public void setCheckout(long checkout) {
		this.checkout = checkout;
	}

	public String getAdultocc() {
		return adultocc;
	}

	public void setAdultocc(String adultocc) {
		this.adultocc = adultocc;
	}

	public String getChildocc() {
		return childocc;
	}

	public void setChildocc(String childocc) {
		this.childocc = childocc;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public String getPropertyCode() {
		return propertyCode;
	}

	public void setPropertyCode(String propertyCode) {
		this.propertyCode = propertyCode;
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

	/**
	 * Method to output all of the current values of the instance variables
	 */

	public void displayCurrentValues() {
		// Values are read through the getters, so anything a getter derives is logged as the
		// getter returns it.
		Log.v("chandroid", "Rate Code: " + getRateCode());
		Log.v("chandroid", "Rate Descripton: " + getRateDesc());
		Log.v("chandroid", "Special Rate Code: " + getSpecialRate());
		Log.v("chandroid", "Checkin long: " + getCheckin());
		Log.v("chandroid", "Checkout long: " + getCheckout());
		Log.v("chandroid", "Adult Occ: " + getAdultocc());
		Log.v("chandroid", "Child Occ: " + getChildocc());
		Log.v("chandroid", "POI: " + getPoi());
		Log.v("chandroid", "POI Lat: " + getPoiLat());
		Log.v("chandroid", "POI Long: " + getPoiLong());
		Log.v("chandroid", "Search Radius: " + getSearchRadius());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((adultocc == null) ? 0 : adultocc.hashCode());
		// The long is folded into an int by XOR-ing its high and low halves. For example, checkin
		// = 4294967297 (2^32 + 1) gives 1 ^ 1 in the low bits and yields 0.
		result = prime * result + (int) (checkin ^ (checkin >>> 32));
		result = prime * result + ((checkinCal == null) ? 0 : checkinCal.hashCode());
		result = prime * result + (int) (checkout ^ (checkout >>> 32));
		result = prime * result + ((checkoutCal == null) ? 0 : checkoutCal.hashCode());
		result = prime * result + ((childocc == null) ? 0 : childocc.hashCode());
		result = prime * result + ((poi == null) ? 0 : poi.hashCode());
		long temp;
		// Hashing the raw bit pattern keeps hashCode consistent with equals, which compares the
		// same bits.
		temp = Double.doubleToLongBits(poiLat);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(poiLong);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((propertyCode == null) ? 0 : propertyCode.hashCode());
		result = prime * result + ((rateCode == null) ? 0 : rateCode.hashCode());
		result = prime * result + ((rateDesc == null) ? 0 : rateDesc.hashCode());
		result = prime * result + searchRadius;
		result = prime * result + ((specialRate == null) ? 0 : specialRate.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass())
			return false;
		ReservationDTO other = (ReservationDTO) obj;
		if (adultocc == null) {
			if (other.adultocc != null)
				return false;
		} else if (!adultocc.equals(other.adultocc))
			return false;
		if (checkin != other.checkin)
			return false;
		if (checkinCal == null) {
			if (other.checkinCal != null)
				return false;
		} else if (!checkinCal.equals(other.checkinCal))
			return false;
		if (checkout != other.checkout)
			return false;
		if (checkoutCal == null) {
			if (other.checkoutCal != null)
				return false;
		} else if (!checkoutCal.equals(other.checkoutCal))
			return false;
		if (childocc == null) {
			if (other.childocc != null)
				return false;
		} else if (!childocc.equals(other.childocc))
			return false;
		if (poi == null) {
			if (other.poi != null)
				return false;
		} else if (!poi.equals(other.poi))
			return false;
		// Comparing bit patterns makes NaN equal to NaN and treats 0.0 and -0.0 as different,
		// unlike ==.
		if (Double.doubleToLongBits(poiLat) != Double.doubleToLongBits(other.poiLat))
			return false;
		if (Double.doubleToLongBits(poiLong) != Double.doubleToLongBits(other.poiLong))
			return false;
		if (propertyCode == null) {
			if (other.propertyCode != null)
				return false;
		} else if (!propertyCode.equals(other.propertyCode))
			return false;
		if (rateCode == null) {
			if (other.rateCode != null)
				return false;
		} else if (!rateCode.equals(other.rateCode))
			return false;
		if (rateDesc == null) {
			if (other.rateDesc != null)
				return false;
		} else if (!rateDesc.equals(other.rateDesc))
			return false;
		if (searchRadius != other.searchRadius)
			return false;
		if (specialRate == null) {
			if (other.specialRate != null)
				return false;
		} else if (!specialRate.equals(other.specialRate))
			return false;
		return true;
	}

	public int getSearchRadius() {
		return searchRadius;
	}

	public void setSearchRadius(int searchRadius) {
		this.searchRadius = searchRadius;
	}

	/**
	 * The day count comes entirely from DateUtil.numDaysBetween, given check-in first and
	 * check-out second. Rounding and sign follow that helper.
	 */
	public long getLengthOfStay() {
		return DateUtil.numDaysBetween(getCheckin(), getCheckout());
	}
}
