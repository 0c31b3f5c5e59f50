/*
 * Holds a loyalty program id and an integer amount, and moves them across Android Parcels. The
 * outer class writes the nested ProgramID first and the amount second, and readFromParcel reads
 * them back in that same order. ProgramID itself carries a single string. Each class exposes a
 * CREATOR so the platform can rebuild instances from a Parcel.
 */
package com.drabenix.android.model.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class LoyaltyRedemptionAmount implements Parcelable {

    private ProgramID loyaltyProgramId;
    private int amount;

    /**
     * Leaves the program id null and the amount 0 until the setters fill them.
     */
    public LoyaltyRedemptionAmount() {
    }

    public LoyaltyRedemptionAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Must stay in step with writeToParcel, because changing the order or type of these reads
     * would misalign every later value in the parcel.
     */
    private void readFromParcel(Parcel in) {
        loyaltyProgramId = (ProgramID) ParcelUtils.readParcelable(in, ProgramID.class.getClassLoader());
        amount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the marshalled data holds no file descriptors.
        return 0;
    }

    public int getAmount() {
        return amount;
    }

    public ProgramID getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLoyaltyProgramId(ProgramID loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeParcelable(out, loyaltyProgramId, flags);
        out.writeInt(amount);
    }

    public LoyaltyRedemptionAmount(Parcel in) {
        readFromParcel(in);
    }

	/**
	 * Android looks up this static field by name when unparcelling, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<LoyaltyRedemptionAmount> CREATOR = new Parcelable.Creator<LoyaltyRedemptionAmount>() {
        @Override
        public LoyaltyRedemptionAmount createFromParcel(Parcel source) {
            return new LoyaltyRedemptionAmount(source);
        }

        @Override
        public LoyaltyRedemptionAmount[] newArray(int size) {
            return new LoyaltyRedemptionAmount[size];
        }
    };

    public static class ProgramID implements Parcelable {

        private String id;

        public ProgramID() {
        }

        private void readFromParcel(Parcel in) {
            id = ParcelUtils.readString(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // This is the only value written, so readFromParcel reads exactly one string back.
            ParcelUtils.writeString(out, id);
        }

        public ProgramID(Parcel in) {
            readFromParcel(in);
        }

		public static final Parcelable.Creator<ProgramID> CREATOR = new Parcelable.Creator<ProgramID>() {
            @Override
            public ProgramID createFromParcel(Parcel source) {
                return new ProgramID(source);
            }

            @Override
            public ProgramID[] newArray(int size) {
                return new ProgramID[size];
            }
        };

    }
}
