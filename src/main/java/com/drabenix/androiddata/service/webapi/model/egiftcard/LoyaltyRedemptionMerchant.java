/*
 * Describes one merchant offering loyalty redemptions: its code and name, image data, and HTML
 * texts for terms, instructions, confirmation and thank-you messages in digital and non-digital
 * versions. It also keeps redemptionFlow and requiresLoginToView as plain strings, plus the list
 * of redemption options. Beyond getters and setters, its only behavior is Parcel support, which
 * writes fourteen strings and then the option list in a fixed order that reading mirrors.
 * Instances are rebuilt from a Parcel only through CREATOR, since the Parcel constructor is
 * private. The activity saves the selected merchant this way and finds merchants by code.
 */
package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyRedemptionMerchant implements Parcelable {
	/**
	 * The activity matches this against the merchantCode deep link parameter, ignoring case.
	 */
	private String code;
	/**
	 * Non-null after construction or parcel reading, but setLoyaltyRedemptionOptions can still
	 * store null.
	 */
	private List<LoyaltyRedemptionOption> loyaltyRedemptionOptions;
	private String name;
	private String imageUrl;
	private String imageAltText;
	/**
	 * This and the following HTML texts come in digital and non-digital forms; this class stores
	 * both and leaves the choice to callers.
	 */
	private String digitalMerchantDescription;
	private String termsAndConditionsHtml;
	private String digitalRedemptionInstructionsHtml;
	private String digitalConfirmationMessageHtml;
	private String digitalThankYouMessageHtml;
	private String redemptionInstructionsHtml;
	private String confirmationMessageHtml;
	private String thankYouMessageHtml;
	/**
	 * Kept as raw text; no parsing or validation happens in this class.
	 */
	private String redemptionFlow;
	private String requiresLoginToView;

	public LoyaltyRedemptionMerchant() {
		loyaltyRedemptionOptions = new ArrayList<LoyaltyRedemptionOption>();
	}

	public String getCode() {
		return code;
	}

	public String getConfirmationMessageHtml() {
		return confirmationMessageHtml;
	}

	public String getDigitalConfirmationMessageHtml() {
		return digitalConfirmationMessageHtml;
	}

	public String getDigitalMerchantDescription() {
		return digitalMerchantDescription;
	}

	public String getDigitalRedemptionInstructionsHtml() {
		return digitalRedemptionInstructionsHtml;
	}

	public String getDigitalThankYouMessageHtml() {
		return digitalThankYouMessageHtml;
	}

	public String getImageAltText() {
		return imageAltText;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public List<LoyaltyRedemptionOption> getLoyaltyRedemptionOptions() {
		return loyaltyRedemptionOptions;
	}

	public String getName() {
		return name;
	}

	public String getRedemptionFlow() {
		return redemptionFlow;
	}

	public String getRedemptionInstructionsHtml() {
		return redemptionInstructionsHtml;
	}

	/**
	 * Returns the stored string as is; this class gives it no boolean meaning.
	 */
	public String getRequiresLoginToView() {
		return requiresLoginToView;
	}

	public String getTermsAndConditionsHtml() {
		return termsAndConditionsHtml;
	}

	public String getThankYouMessageHtml() {
		return thankYouMessageHtml;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConfirmationMessageHtml(String confirmationMessageHtml) {
		this.confirmationMessageHtml = confirmationMessageHtml;
	}

	public void setDigitalConfirmationMessageHtml(String digitalConfirmMessageHtml) {
		this.digitalConfirmationMessageHtml = digitalConfirmMessageHtml;
	}

	public void setDigitalMerchantDescription(String digitalMerchantDescription) {
		this.digitalMerchantDescription = digitalMerchantDescription;
	}

	public void setDigitalRedemptionInstructionsHtml(String digitalRedemptionInstructionsHtml) {
		this.digitalRedemptionInstructionsHtml = digitalRedemptionInstructionsHtml;
	}

	public void setDigitalThankYouMessageHtml(String digitalThankYouMessageHtml) {
		this.digitalThankYouMessageHtml = digitalThankYouMessageHtml;
	}

	public void setImageAltText(String imageAltText) {
		this.imageAltText = imageAltText;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to it show through this
	 * object.
	 */
	public void setLoyaltyRedemptionOptions(List<LoyaltyRedemptionOption> loyaltyRedemptionOptions) {
		this.loyaltyRedemptionOptions = loyaltyRedemptionOptions;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRedemptionFlow(String redemptionFlow) {
		this.redemptionFlow = redemptionFlow;
	}

	public void setRedemptionInstructionsHtml(String redemptionInstructionsHtml) {
		this.redemptionInstructionsHtml = redemptionInstructionsHtml;
	}

	public void setRequiresLoginToView(String requiresLoginToView) {
		this.requiresLoginToView = requiresLoginToView;
	}

	public void setTermsAndConditionsHtml(String termsAndConditionsHtml) {
		this.termsAndConditionsHtml = termsAndConditionsHtml;
	}

	public void setThankYouMessageHtml(String thankYouMessageHtml) {
		this.thankYouMessageHtml = thankYouMessageHtml;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is name, then code, then the remaining strings, not the field declaration order.
		// readFromParcel must follow it exactly or each string lands in the wrong field.
		ParcelUtils.writeString(dest, name);
		ParcelUtils.writeString(dest, code);
		ParcelUtils.writeString(dest, imageUrl);
		ParcelUtils.writeString(dest, imageAltText);
		ParcelUtils.writeString(dest, digitalMerchantDescription);
		ParcelUtils.writeString(dest, termsAndConditionsHtml);
		ParcelUtils.writeString(dest, digitalRedemptionInstructionsHtml);
		ParcelUtils.writeString(dest, digitalConfirmationMessageHtml);
		ParcelUtils.writeString(dest, digitalThankYouMessageHtml);
		ParcelUtils.writeString(dest, redemptionInstructionsHtml);
		ParcelUtils.writeString(dest, confirmationMessageHtml);
		ParcelUtils.writeString(dest, thankYouMessageHtml);
		ParcelUtils.writeString(dest, redemptionFlow);
		ParcelUtils.writeString(dest, requiresLoginToView);
		// The option list goes last, after all fourteen strings.
		ParcelUtils.writeParcelableList(dest, loyaltyRedemptionOptions);
	}

	public void readFromParcel(Parcel src) {
		name = ParcelUtils.readString(src);
		code = ParcelUtils.readString(src);
		imageUrl = ParcelUtils.readString(src);
		imageAltText = ParcelUtils.readString(src);
		digitalMerchantDescription = ParcelUtils.readString(src);
		termsAndConditionsHtml = ParcelUtils.readString(src);
		digitalRedemptionInstructionsHtml = ParcelUtils.readString(src);
		digitalConfirmationMessageHtml = ParcelUtils.readString(src);
		digitalThankYouMessageHtml = ParcelUtils.readString(src);
		redemptionInstructionsHtml = ParcelUtils.readString(src);
		confirmationMessageHtml = ParcelUtils.readString(src);
		thankYouMessageHtml = ParcelUtils.readString(src);
		redemptionFlow = ParcelUtils.readString(src);
		requiresLoginToView = ParcelUtils.readString(src);
		// A new list is made before filling, and each option is built through
		// LoyaltyRedemptionOption.CREATOR.
		loyaltyRedemptionOptions = new ArrayList<LoyaltyRedemptionOption>();
		ParcelUtils.readParcelableList(src, loyaltyRedemptionOptions, LoyaltyRedemptionOption.CREATOR);
	}

	/**
	 * Private, so outside code rebuilds instances from a Parcel only through CREATOR.
	 */
	private LoyaltyRedemptionMerchant(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Used when a Bundle is read back, as the activity does for the saved selected merchant.
	 */
	public static final Parcelable.Creator<LoyaltyRedemptionMerchant> CREATOR = new Parcelable.Creator<LoyaltyRedemptionMerchant>() {
		public LoyaltyRedemptionMerchant createFromParcel(Parcel source) {
			return new LoyaltyRedemptionMerchant(source);
		}

		public LoyaltyRedemptionMerchant[] newArray(int size) {
			return new LoyaltyRedemptionMerchant[size];
		}
	};

}
