/*
 * Models a loyalty account's identifiers, status, enrollment and elite-level dates, balance and a
 * map of string lists, and moves the account across an Android Parcel. The CREATOR and the Parcel
 * constructor go through readFromParcel. That method must read the fifteen fields in the same
 * order, and with the same ParcelUtils types, that writeToParcel used. equals and hashCode cover
 * all fifteen fields, so two accounts match only when every value matches.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.joda.time.LocalDate;

@Getter
@Setter
public class LoyaltyAccount implements Parcelable {
	private String loyaltyProgramId;
	private String loyaltyAccountNumber;
	private String accountStatus;
	private LocalDate enrollmentDate;
	private LocalDate memberSince;
	private String guestId;
	private String statementDeliveryPreference;
	/**
	 * Lombok's getter is turned off here, so the hand-written
	 * isStatementDeliverySendEmailNotification below is the only read accessor. It returns the
	 * Boolean wrapper, which keeps null distinct from false.
	 */
	@Getter(AccessLevel.NONE)
	private Boolean statementDeliverySendEmailNotification;
	/**
	 * Starts at zero for accounts built with the no-arg constructor; readFromParcel overwrites it
	 * with whatever value was parcelled.
	 */
	private BigDecimal accountBalance = BigDecimal.ZERO;
	private String accountBalanceUnits;
	private String eliteLevel;
	private LocalDate eliteLevelAcquiredDate;
	private LocalDate eliteLevelStartDate;
	private LocalDate eliteLevelEndDate;
	private Map<String, List<String>> attributes;

	public static final Creator<LoyaltyAccount> CREATOR = new Creator<LoyaltyAccount>() {
		@Override
		public LoyaltyAccount createFromParcel(Parcel in) {
			return new LoyaltyAccount(in);
		}

		@Override
		public LoyaltyAccount[] newArray(int size) {
			return new LoyaltyAccount[size];
		}
	};

	public LoyaltyAccount() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// LoyaltyAccount.
		if (o == null || getClass() != o.getClass()) return false;
		LoyaltyAccount that = (LoyaltyAccount) o;
		return Objects.equals(loyaltyProgramId, that.loyaltyProgramId) &&
				Objects.equals(loyaltyAccountNumber, that.loyaltyAccountNumber) &&
				Objects.equals(accountStatus, that.accountStatus) &&
				Objects.equals(enrollmentDate, that.enrollmentDate) &&
				Objects.equals(memberSince, that.memberSince) &&
				Objects.equals(guestId, that.guestId) &&
				Objects.equals(statementDeliveryPreference, that.statementDeliveryPreference) &&
				Objects.equals(statementDeliverySendEmailNotification, that.statementDeliverySendEmailNotification) &&
				Objects.equals(accountBalance, that.accountBalance) &&
				Objects.equals(accountBalanceUnits, that.accountBalanceUnits) &&
				Objects.equals(eliteLevel, that.eliteLevel) &&
				Objects.equals(eliteLevelAcquiredDate, that.eliteLevelAcquiredDate) &&
				Objects.equals(eliteLevelStartDate, that.eliteLevelStartDate) &&
				Objects.equals(eliteLevelEndDate, that.eliteLevelEndDate) &&
				Objects.equals(attributes, that.attributes);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal accounts always give equal hashes.
		return Objects.hash(loyaltyProgramId, loyaltyAccountNumber, accountStatus, enrollmentDate, memberSince,
				guestId, statementDeliveryPreference, statementDeliverySendEmailNotification, accountBalance,
				accountBalanceUnits, eliteLevel, eliteLevelAcquiredDate, eliteLevelStartDate, eliteLevelEndDate,
				attributes);
	}

	public Boolean isStatementDeliverySendEmailNotification() {
		return statementDeliverySendEmailNotification;
	}

	public void readFromParcel(Parcel parcel) {
		loyaltyProgramId = ParcelUtils.readString(parcel);
		loyaltyAccountNumber = ParcelUtils.readString(parcel);
		accountStatus = ParcelUtils.readString(parcel);
		enrollmentDate = ParcelUtils.readLocalDate(parcel);
		memberSince = ParcelUtils.readLocalDate(parcel);
		guestId = ParcelUtils.readString(parcel);
		statementDeliveryPreference = ParcelUtils.readString(parcel);
		statementDeliverySendEmailNotification = ParcelUtils.readBoolean(parcel);
		accountBalance = ParcelUtils.readBigDecimal(parcel);
		accountBalanceUnits = ParcelUtils.readString(parcel);
		eliteLevel = ParcelUtils.readString(parcel);
		eliteLevelAcquiredDate = ParcelUtils.readLocalDate(parcel);
		eliteLevelStartDate = ParcelUtils.readLocalDate(parcel);
		eliteLevelEndDate = ParcelUtils.readLocalDate(parcel);
		// A fresh HashMap is created before reading, so the entries fill an empty map rather than
		// merging into whatever map the object already held.
		attributes = new HashMap<>();
		// Passes List's class loader for the map values, which are lists of strings.
		ParcelUtils.readMap(parcel, attributes,List.class.getClassLoader());
	}

	@Override
	public String toString() {
		// Shows only the program and the account number joined by a dash; for example, program P1
		// and account 123 give P1-123.
		return loyaltyProgramId+"-"+loyaltyAccountNumber;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, loyaltyProgramId);
		ParcelUtils.writeString(parcel, loyaltyAccountNumber);
		ParcelUtils.writeString(parcel, accountStatus);
		ParcelUtils.writeLocalDate(parcel, enrollmentDate);
		ParcelUtils.writeLocalDate(parcel, memberSince);
		ParcelUtils.writeString(parcel, guestId);
		ParcelUtils.writeString(parcel, statementDeliveryPreference);
		ParcelUtils.writeBoolean(parcel, statementDeliverySendEmailNotification);
		ParcelUtils.writeBigDecimal(parcel, accountBalance);
		ParcelUtils.writeString(parcel, accountBalanceUnits);
		ParcelUtils.writeString(parcel, eliteLevel);
		ParcelUtils.writeLocalDate(parcel, eliteLevelAcquiredDate);
		ParcelUtils.writeLocalDate(parcel, eliteLevelStartDate);
		ParcelUtils.writeLocalDate(parcel, eliteLevelEndDate);
		ParcelUtils.writeMap(parcel, attributes);
	}

	public LoyaltyAccount(Parcel parcel) {
		readFromParcel(parcel);
	}
}
