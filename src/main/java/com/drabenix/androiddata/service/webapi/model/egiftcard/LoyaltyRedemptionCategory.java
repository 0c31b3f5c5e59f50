/*
 * Holds one redemption category from the service: its raw name, the merchant codes it contains, a
 * description and an image, and carries it between Android components as a Parcelable. getName()
 * returns a display form with every case-insensitive "mobile" removed and the ends trimmed, while
 * isDonations and isExperiences test the raw name. So "Mobile Donations" displays as "Donations",
 * yet isDonations returns false for it. Fields are written to and read from a Parcel in the same
 * fixed order.
 */
package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyRedemptionCategory implements Parcelable {
	private String name;
	/**
	 * Starts as an empty list; the setter can replace it with any list, including null.
	 */
	private List<String> merchantCodes;
	private String description;
	private String mobileImage;

	public static final String NAME_DONATIONS = "Donations";
	public static final String NAME_EXPERIENCES = "Experiences";

	/**
	 * The activity compares this with getName(), the display form, not the raw name.
	 */
	public static final String NAME_ALL_REDEMPTION_OPTIONS = "All Redemption Options";

	public LoyaltyRedemptionCategory() {
		merchantCodes = new ArrayList<>();
	}

	public String getName() {
		return getDisplayName(name);
	}

	public List<String> getMerchantCodes() {
		return merchantCodes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMerchantCodes(List<String> merchantCodes) {
		this.merchantCodes = merchantCodes;
	}

	private static String getDisplayName(String categoryName) {
		if (categoryName == null) {
			return null;
		}
		// Example: "Mobile Gift Cards" becomes "Gift Cards", and a name that is only "mobile"
		// becomes an empty string.
		return categoryName.replaceAll("(?i)mobile", "").trim();
	}

	public boolean isDonations() {
		// Case-insensitive but exact, so any extra text on the raw name makes this false.
		return NAME_DONATIONS.equalsIgnoreCase(name);
	}

	public boolean isExperiences() {
		return NAME_EXPERIENCES.equalsIgnoreCase(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is name, description, mobileImage, then merchant codes; readFromParcel must read
		// in the same order.
		ParcelUtils.writeString(dest, name);
		ParcelUtils.writeString(dest, description);
		ParcelUtils.writeString(dest, mobileImage);
		ParcelUtils.writeNullableList(dest, merchantCodes);
	}

	public void readFromParcel(Parcel src) {
		name = ParcelUtils.readString(src);
		description = ParcelUtils.readString(src);
		mobileImage = ParcelUtils.readString(src);
		// The list read back is a new ArrayList filled from the parcel.
		merchantCodes = new ArrayList<>();
		ParcelUtils.readList(src, merchantCodes, String.class.getClassLoader());
	}

	public LoyaltyRedemptionCategory(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Used by the Parcel machinery to rebuild instances through createFromParcel.
	 */
	public static final Parcelable.Creator<LoyaltyRedemptionCategory> CREATOR = new Parcelable.Creator<LoyaltyRedemptionCategory>() {
		public LoyaltyRedemptionCategory createFromParcel(Parcel source) {
			return new LoyaltyRedemptionCategory(source);
		}

		public LoyaltyRedemptionCategory[] newArray(int size) {
			return new LoyaltyRedemptionCategory[size];
		}
	};

	public void setMobileImage(String mobileImage) {
		this.mobileImage = mobileImage;
	}

	public String getMobileImage() {
		return mobileImage;
	}
}
