/*
 * Holds a web-API response for redeeming a loyalty redemption option: an optional responseStatus
 * string, the resulting redemption transactions, and the shared error, info, debug and status
 * fields. It moves through Android Parcels using the same scheme as the options response. The
 * private constructor must read exactly what writeToParcel writes, in the same order: the string,
 * the size-prefixed list, three size-prefixed maps, the debug list and the status name.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionTxn
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

/**
 * The nullable responseStatus string is separate from the status enum, and both are written to the
 * Parcel.
 */
data class RedeemLoyaltyRedemptionOptionServiceResponse(val responseStatus: String? = null,
                                                              val redemptions: List<LoyaltyRedemptionTxn> = emptyList(),
                                                              override val inputErrors:Map<String,String> = mapOf(),
                                                              override val outputErrors:Map<String,String> = mapOf(),
                                                              override val outputInfo:Map<String,String> = mapOf(),
                                                              override val debugContext:List<String> = listOf(),
                                                              override val status:ResponseStatus = ResponseStatus.OK,) : BaseServiceResponse, Parcelable{
    // Parcel entries are passed through as read, without null checks.
    @Suppress("UNCHECKED_CAST")
    private constructor(source: Parcel) : this(
            source.readString(),
            mutableListOf<LoyaltyRedemptionTxn?>().apply { for(x in 0 until source.readInt()) {add(source.readParcelable<LoyaltyRedemptionTxn>(RedeemLoyaltyRedemptionOptionServiceResponse::class.java.classLoader))}} as List<LoyaltyRedemptionTxn>,
            mutableMapOf<String?,String?>().apply { for(x in 0 until source.readInt()) {put(source.readString(),source.readString())}} as Map<String,String>,
            mutableMapOf<String?,String?>().apply { for(x in 0 until source.readInt()) {put(source.readString(),source.readString())}} as Map<String,String>,
            mutableMapOf<String?,String?>().apply { for(x in 0 until source.readInt()) {put(source.readString(),source.readString())}} as Map<String,String>,
            source.createStringArrayList()!!,
            ResponseStatus.valueOf(source.readString()!!)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing responseStatus is written as null and read back
        // as null by readString.
        dest.writeString(responseStatus)
        // The count comes before the parcelables so the reading loop runs exactly that many times;
        // an empty list writes only 0.
        dest.writeInt(redemptions.size)
        redemptions.forEach {
            dest.writeParcelable(it, flags)
        }
        // Each map is written as its size followed by key/value string pairs, matching the three
        // map-building loops in the constructor.
        dest.writeInt(inputErrors.size)
        inputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeStringList(debugContext)
        // The enum is written by name because the constructor rebuilds it with valueOf.
        dest.writeString(status.name)
    }

    /**
     * Android calls createFromParcel through CREATOR to reach the private Parcel constructor;
     * newArray only allocates nulls.
     */
    class Creator : Parcelable.Creator<RedeemLoyaltyRedemptionOptionServiceResponse> {
        override fun createFromParcel(parcel: Parcel): RedeemLoyaltyRedemptionOptionServiceResponse {
            return RedeemLoyaltyRedemptionOptionServiceResponse(parcel)
        }

        override fun newArray(size: Int): Array<RedeemLoyaltyRedemptionOptionServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemLoyaltyRedemptionOptionServiceResponse> = Creator()
    }
}
