/*
 * Carries the choice for one redemption (category, merchant, option and quantity) from the
 * redemption form to the task fragment that performs it, and survives Parcel round trips.
 * isDigital and isDonation delegate to the option and the category, so each needs its object set
 * before it is called. Parcel writing and reading follow the same order, ending with the quantity.
 */
package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * Represents a series of user selections for a loyalty redemption option.
 *
 */
public class LoyaltyRedemptionCriteria implements Parcelable {

	private LoyaltyRedemptionCategory category;
	private LoyaltyRedemptionMerchant merchant;
	private LoyaltyRedemptionOption option;
	/**
	 * Defaults to 0 until setQuantity is called; no range is enforced here.
	 */
	private int quantity;

	public LoyaltyRedemptionCriteria() {
	}

	public LoyaltyRedemptionCategory getCategory() {
		return category;
	}

	public LoyaltyRedemptionMerchant getMerchant() {
		return merchant;
	}

	public LoyaltyRedemptionOption getOption() {
		return option;
	}

	public int getQuantity() {
		return quantity;
	}

	public boolean isDigital() {
		// Throws NullPointerException if no option has been set.
		return option.isDigital();
	}

	public boolean isDonation() {
		// Uses the category's raw-name test, so a category whose raw name is "Mobile Donations" is
		// not a donation here.
		return category.isDonations();
	}

	public void setCategory(LoyaltyRedemptionCategory category) {
		this.category = category;
	}

	public void setMerchant(LoyaltyRedemptionMerchant merchant) {
		this.merchant = merchant;
	}

	public void setOption(LoyaltyRedemptionOption option) {
		this.option = option;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is category, merchant, option, quantity; readFromParcel relies on it.
		ParcelUtils.writeParcelable(dest, category, flags);
		ParcelUtils.writeParcelable(dest, merchant, flags);
		ParcelUtils.writeParcelable(dest, option, flags);
		dest.writeInt(quantity);
	}

	public void readFromParcel(Parcel src) {
		// Each nested object is read with its own class's loader.
		category = ParcelUtils.readParcelable(src, LoyaltyRedemptionCategory.class.getClassLoader());
		merchant = ParcelUtils.readParcelable(src, LoyaltyRedemptionMerchant.class.getClassLoader());
		option = ParcelUtils.readParcelable(src, LoyaltyRedemptionOption.class.getClassLoader());
		quantity = src.readInt();
	}

	public LoyaltyRedemptionCriteria(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<LoyaltyRedemptionCriteria> CREATOR = new Parcelable.Creator<LoyaltyRedemptionCriteria>() {
		public LoyaltyRedemptionCriteria createFromParcel(Parcel source) {
			return new LoyaltyRedemptionCriteria(source);
		}

		public LoyaltyRedemptionCriteria[] newArray(int size) {
			return new LoyaltyRedemptionCriteria[size];
		}
	};

}
