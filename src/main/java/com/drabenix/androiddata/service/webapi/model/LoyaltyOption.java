/*
 * Describes one selectable loyalty option: an id, an image URL, display and earning texts, an
 * extra entry and a new-option flag. The option is carried across an Android Parcel in declaration
 * order.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoyaltyOption implements Parcelable {

	private String optionId;
	private String imageUrl;
    private String displayText;
    private String earningValueText;
	private String additionalEntry;
	private boolean newOption;

    /**
     * Rebuilds an option through the Parcel constructor.
     */
    public static final Creator<LoyaltyOption> CREATOR = new Creator<LoyaltyOption>() {
        @Override
        public LoyaltyOption createFromParcel(Parcel in) {
            return new LoyaltyOption(in);
        }

        @Override
        public LoyaltyOption[] newArray(int size) {
            return new LoyaltyOption[size];
        }
    };

    public LoyaltyOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lombok names the generated getter for this boolean isNewOption, so this method adds a
     * get-prefixed accessor that returns the same field.
     */
    public boolean getNewOption() {
        return newOption;
    }

    /**
     * Reads the five strings and then the flag, the same order writeToParcel uses. A mismatch
     * would shift every later value into the wrong field.
     */
    public void readFromParcel(Parcel parcel) {
        optionId = ParcelUtils.readString(parcel);
        imageUrl = ParcelUtils.readString(parcel);
        displayText = ParcelUtils.readString(parcel);
        earningValueText = ParcelUtils.readString(parcel);
        additionalEntry = ParcelUtils.readString(parcel);
        newOption = ParcelUtils.readBoolean(parcel);

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, optionId);
        ParcelUtils.writeString(parcel, imageUrl);
        ParcelUtils.writeString(parcel, displayText);
        ParcelUtils.writeString(parcel, earningValueText);
        ParcelUtils.writeString(parcel, additionalEntry);
        ParcelUtils.writeBoolean(parcel, newOption);
    }

    public LoyaltyOption(Parcel parcel) {
        readFromParcel(parcel);
    }
}
