/*
 * Holds one factor record (its type, EMAIL or SMS, its id, its status and the email or phone
 * number) as a mutable bean that Android components can pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor move the five fields in one fixed order. CREATOR is the
 * entry the platform uses to rebuild instances from a Parcel.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class Factor implements Parcelable {

	public enum Status {
		ACTIVE, PENDING_ACTIVATION
	}

	public enum Type {
		EMAIL, SMS
	}

	public static final Creator<Factor> CREATOR = new Creator<Factor>() {
		@Override public Factor createFromParcel(Parcel source) {
			return new Factor(source);
		}

		@Override public Factor[] newArray(int size) {
			return new Factor[size];
		}
	};

	private Factor.Type type;
	private String factorId;
	private Factor.Status status;
	private String email;
	private String phoneNumber;

	public Factor() {
	}

	@Override public int describeContents() {
		return 0;
	}

	public String getEmail() {
		return email;
	}

	public String getFactorId() {
		return factorId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public Factor.Status getStatus() {
		return status;
	}

	public Factor.Type getType() {
		return type;
	}

	/**
	 * True only for Status.ACTIVE; a null status or PENDING_ACTIVATION gives false.
	 */
	public boolean isActive() {
		return status == Factor.Status.ACTIVE;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFactorId(String factorId) {
		this.factorId = factorId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * The field order here must match the Parcel constructor exactly, because a Parcel is read
	 * back in sequence and any mismatch shifts every later value.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeEnum(dest, type);
		ParcelUtils.writeString(dest, factorId);
		ParcelUtils.writeEnum(dest, status);
		ParcelUtils.writeString(dest, email);
		ParcelUtils.writeString(dest, phoneNumber);
	}

	protected Factor(Parcel in) {
		this.type = ParcelUtils.readEnum(in, Factor.Type.class);
		this.factorId = ParcelUtils.readString(in);
		this.status = ParcelUtils.readEnum(in, Factor.Status.class);
		this.email = ParcelUtils.readString(in);
		this.phoneNumber = ParcelUtils.readString(in);
	}
}
