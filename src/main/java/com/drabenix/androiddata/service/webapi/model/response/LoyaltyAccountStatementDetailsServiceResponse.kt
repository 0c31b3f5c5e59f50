/*
 * Carries a loyalty statement response, made of a guest, hotels keyed by string, three transaction
 * lists, an activity summary and the shared error, info, debug and status fields, across Android
 * components through a Parcel. writeToParcel lays the fields down in a fixed order, putting each
 * map's or list's size before its entries. Creator.createFromParcel reads them back in exactly
 * that order. Adding, removing or reordering a field in one method without the other shifts every
 * later read.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Guest
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.quarterlystatements.LoyaltyPointsTransaction
import com.drabenix.androiddata.service.webapi.model.quarterlystatements.GardaTroSummary

data class LoyaltyAccountStatementDetailsServiceResponse(val guest: Guest? = null, val hotels: Map<String, Hotel> = mapOf(), val earned: List<LoyaltyPointsTransaction> = listOf(), val redeemed: List<LoyaltyPointsTransaction> = listOf(), val adjusted: List<LoyaltyPointsTransaction> = listOf(), val activitySummary: GardaTroSummary? = null, override val inputErrors: Map<String, String> = mapOf(), override val outputErrors: Map<String, String> = mapOf(), override val outputInfo: Map<String, String> = mapOf(), override val debugContext: List<String> = listOf(), override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyAccountStatementDetailsServiceResponse> = Creator()
    }

    class Creator : Parcelable.Creator<LoyaltyAccountStatementDetailsServiceResponse> {
        // Entries are read as written, without null checks on keys or values
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LoyaltyAccountStatementDetailsServiceResponse {
            // Arguments follow constructor order, which is also the write order. Each collection
            // reads a count n and then loops over 0..n-1. A count of 2 reads two entries, while a
            // count of 0 gives the empty range 0..-1 and so an empty map or list.
            return LoyaltyAccountStatementDetailsServiceResponse(
                    parcel.readParcelable(LoyaltyAccountStatementDetailsServiceResponse::class.java.classLoader),
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readParcelable<Hotel>(LoyaltyAccountStatementDetailsServiceResponse::class.java.classLoader) } as Map<String, Hotel>,
                    (0..parcel.readInt() - 1).map { parcel.readParcelable<LoyaltyPointsTransaction>(LoyaltyAccountStatementDetailsServiceResponse::class.java.classLoader) } as List<LoyaltyPointsTransaction>,
                    (0..parcel.readInt() - 1).map { parcel.readParcelable<LoyaltyPointsTransaction>(LoyaltyAccountStatementDetailsServiceResponse::class.java.classLoader) } as List<LoyaltyPointsTransaction>,
                    (0..parcel.readInt() - 1).map { parcel.readParcelable<LoyaltyPointsTransaction>(LoyaltyAccountStatementDetailsServiceResponse::class.java.classLoader) } as List<LoyaltyPointsTransaction>,
                    parcel.readParcelable(LoyaltyAccountStatementDetailsServiceResponse::class.java.classLoader),
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    parcel.createStringArrayList()!!,
                    ResponseStatus.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<LoyaltyAccountStatementDetailsServiceResponse?> {
            // Android calls this when it needs an array of this type to fill. Its slots start as
            // null.
            return kotlin.arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null guest is written as a null marker, and readParcelable then returns null for it.
        dest.writeParcelable(guest, flags)
        // The count has to come before the entries so the reader knows how many key and hotel
        // pairs follow.
        dest.writeInt(hotels.size)
        hotels.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }
        dest.writeInt(earned.size)
        earned.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(redeemed.size)
        redeemed.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(adjusted.size)
        adjusted.forEach { dest.writeParcelable(it, flags) }
        // The summary may be null and comes back as null, just like guest.
        dest.writeParcelable(activitySummary, flags)
        dest.writeInt(inputErrors.size)
        inputErrors.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeStringList(debugContext)
        // The status is stored by its enum name, which createFromParcel maps back with valueOf.
        dest.writeString(status.name)
    }
}
