/*
 * Carries one room rate's cancellation, payment and charge data and moves it across Android
 * Parcels. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together. Nullable Booleans, the
 * enum and the policy list each get a leading int flag (0 for null, 1 for present) before their
 * value. Strings and the RoomStayCharges parcelables are written directly with no flag.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.PaymentPolicy
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType

/**
 * name and roomStayCharges have no defaults and must always be supplied; the other parameters fall
 * back to the listed defaults when omitted.
 */
data class RoomRateInfo @JvmOverloads constructor(
        var cancelExpired: Boolean? = null,
        var cancellationPolicy: String? = null,
        var isFreeCancellation: Boolean? = true,
        var isRapidBookEligible: Boolean? = false,
        var name: String,
        var paymentPolicyType: PaymentPolicyType? = null,
        var paymentPolicies: List<PaymentPolicy>? = emptyList(),
        var roomStayCharges: RoomStayCharges,
        var lowestRapidBookCharge: RoomStayCharges? = null,
        var lowestCharge: RoomStayCharges? = null
) : Parcelable {
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RoomRateInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RoomRateInfo> {
        /**
         * Reads each field in the exact order writeToParcel wrote it. A flag of 0 yields null
         * rather than the constructor default, so a null isFreeCancellation stays null instead of
         * becoming true.
         */
        override fun createFromParcel(source: Parcel): RoomRateInfo {
            val cancelExpired: Boolean?
            if(source.readInt() == 0){
                cancelExpired = null
            }else{
                cancelExpired = source.readInt() != 0
            }
            val cancellationPolicy = source.readString()

            val isFreeCancellation: Boolean?
            if(source.readInt() == 0){
                isFreeCancellation = null
            }else{
                isFreeCancellation = source.readInt() != 0
            }

            val isRapidBookEligible: Boolean?
            if(source.readInt() == 0){
                isRapidBookEligible = null
            }else{
                isRapidBookEligible = source.readInt() != 0
            }

            // name is written without a presence flag and is assumed present; a null here throws.
            val name = source.readString()!!

            val paymentPolicyType: String?
            val paymentPolicyTypeType: PaymentPolicyType?
            if(source.readInt() == 0){
                paymentPolicyType = null
                paymentPolicyTypeType = null
            }else{
                paymentPolicyType = source.readString()
                // The enum is rebuilt from its name string, and valueOf throws if that string
                // matches no constant.
                paymentPolicyTypeType = PaymentPolicyType.valueOf(paymentPolicyType!!)
            }

            var paymentPoliciesList: ArrayList<PaymentPolicy>? = null
            val paymentPolicies: List<PaymentPolicy>?
            if(source.readInt() == 0){
                // A 0 flag gives null, which differs from an empty list: an empty list arrives as
                // flag 1 followed by size 0.
                paymentPolicies = null
            }else{
                val paymentPoliciesSize = source.readInt()
                paymentPoliciesList = ArrayList<PaymentPolicy>(paymentPoliciesSize)
                for (i in 0 until paymentPoliciesSize) {
                    paymentPoliciesList.add(source.readParcelable<PaymentPolicy>(RoomRateInfo::class.java.classLoader)!!)
                }
                paymentPolicies = paymentPoliciesList
            }

            val roomStayCharges = source.readParcelable<RoomStayCharges>(RoomRateInfo::class.java.classLoader)
            val lowestRapidBookCharge = source.readParcelable<RoomStayCharges>(RoomRateInfo::class.java.classLoader)
            // These three are read without flags. roomStayCharges is forced non-null when the
            // constructor is called, while the two lowest charges may stay null.
            val lowestCharge = source.readParcelable<RoomStayCharges>(RoomRateInfo::class.java.classLoader)

            return RoomRateInfo(cancelExpired, cancellationPolicy,
                    isFreeCancellation, isRapidBookEligible,
                    name,paymentPolicyTypeType, paymentPolicies,
                    roomStayCharges!!, lowestRapidBookCharge, lowestCharge)
        }

        override fun newArray(size: Int): Array<RoomRateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(cancelExpired == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Example: false writes 1 then 0, true writes 1 then 1, and null writes just 0.
            dest.writeInt(if(cancelExpired as Boolean) 1 else 0)
        }
        dest.writeString(cancellationPolicy)
        if(isFreeCancellation == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isFreeCancellation as Boolean) 1 else 0)
        }
        if(isRapidBookEligible == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isRapidBookEligible as Boolean) 1 else 0)
        }
        dest.writeString(name)
        if(paymentPolicyType == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Stores the constant's name, which valueOf matches on read.
            dest.writeString(paymentPolicyType?.name)
        }

        val paymentPoliciesSize = paymentPolicies?.size
        if(paymentPoliciesSize == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Example: a two-item list writes 1, then 2, then two parcelables.
            dest.writeInt(paymentPoliciesSize)
            for (i in 0 until paymentPoliciesSize) {
                dest.writeParcelable(paymentPolicies?.get(i), flags)
            }
        }

        dest.writeParcelable(roomStayCharges, flags)
        dest.writeParcelable(lowestRapidBookCharge, flags)
        dest.writeParcelable(lowestCharge, flags)
    }
}
