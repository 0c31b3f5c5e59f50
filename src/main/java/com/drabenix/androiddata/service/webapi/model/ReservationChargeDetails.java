/*
 * Holds the charges for one reservation from the web API: a charge id, total and initial
 * transaction amounts, a payment due date, a currency, a payment-applied string and a list of
 * per-room charge details. It is parcelled field by field, with BigDecimal and DateTime values
 * going through ParcelUtils helpers and the room details written as a list of Parcelables. The
 * room list is created on demand, so callers can build it by chaining withRoomChargeDetails or
 * read it through the getter without a null check.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class ReservationChargeDetails implements Parcelable {

	private String chargeId;
	private BigDecimal totalChargeAmount;
	private DateTime paymentDueDate;
	private BigDecimal initialTransactionAmount;
	private Currency currency;
	private String paymentApplied;
	private List<RoomChargeDetails> roomChargeDetails;

	public static final Parcelable.Creator<ReservationChargeDetails> CREATOR = new Parcelable.Creator<ReservationChargeDetails>() {
		public ReservationChargeDetails createFromParcel(Parcel in) {
			return new ReservationChargeDetails(in);
		}

		public ReservationChargeDetails[] newArray(int size) {
			return new ReservationChargeDetails[size];
		}
	};

	public ReservationChargeDetails() {
	}

	public int describeContents() {
		return 0;
	}

	public String getChargeId() {
		return chargeId;
	}

	public Currency getCurrency() {
		return currency;
	}

	public BigDecimal getInitialTransactionAmount() {
		return initialTransactionAmount;
	}

	public String getPaymentApplied() {
		return paymentApplied;
	}

	public DateTime getPaymentDueDate() {
		return paymentDueDate;
	}

	public List<RoomChargeDetails> getRoomChargeDetails() {
		// Creates and keeps an empty list when none is set, so this getter never returns null and
		// callers can add to the returned list directly.
		if ( roomChargeDetails == null ) {
			roomChargeDetails = new ArrayList<>();
		}
		return roomChargeDetails;
	}

	public BigDecimal getTotalChargeAmount() {
		return totalChargeAmount;
	}

	/**
	 * The order must stay identical to writeToParcel: chargeId, total, due date, initial amount,
	 * currency, paymentApplied, then the room details.
	 */
	public void readFromParcel(Parcel in) {
		chargeId = ParcelUtils.readString(in);
		totalChargeAmount = ParcelUtils.readBigDecimal(in);
		paymentDueDate = ParcelUtils.readDateTime(in);
		initialTransactionAmount = ParcelUtils.readBigDecimal(in);
		currency = (Currency) ParcelUtils.readParcelable(in, Currency.class.getClassLoader());
		paymentApplied = ParcelUtils.readString(in);
		// Each read replaces the room list with a fresh LinkedList, while the lazy paths create an
		// ArrayList, so callers should rely only on the List interface.
		roomChargeDetails = new LinkedList<>();
		ParcelUtils.readParcelableList(in, roomChargeDetails, RoomChargeDetails.CREATOR);
	}

	public void setChargeId(String chargeId) {
		this.chargeId = chargeId;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setInitialTransactionAmount(BigDecimal initialTransactionAmount) {
		this.initialTransactionAmount = initialTransactionAmount;
	}

	public void setPaymentApplied(String paymentApplied) {
		this.paymentApplied = paymentApplied;
	}

	public void setPaymentDueDate(DateTime paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}

	public void setRoomChargeDetails(List<RoomChargeDetails> roomChargeDetails) {
		this.roomChargeDetails = roomChargeDetails;
	}

	public void setTotalChargeAmount(BigDecimal totalChargeAmount) {
		this.totalChargeAmount = totalChargeAmount;
	}

	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeString(dest, chargeId);
		ParcelUtils.writeBigDecimal(dest, totalChargeAmount);
		ParcelUtils.writeDateTime(dest, paymentDueDate);
		ParcelUtils.writeBigDecimal(dest, initialTransactionAmount);
		ParcelUtils.writeParcelable(dest, currency, flags);
		ParcelUtils.writeString(dest, paymentApplied);
		ParcelUtils.writeParcelableList(dest, roomChargeDetails);
	}

	/*
	 * Here we initialize from the Parcel.
	 */
	public ReservationChargeDetails(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Appends one entry, creating the list first if none exists, and returns this so that calls
	 * can be chained.
	 */
	public ReservationChargeDetails withRoomChargeDetails(RoomChargeDetails chargeDetails) {
		if ( roomChargeDetails == null ) {
			roomChargeDetails = new ArrayList<>();
		}
		roomChargeDetails.add(chargeDetails);
		return this;
	}
}
