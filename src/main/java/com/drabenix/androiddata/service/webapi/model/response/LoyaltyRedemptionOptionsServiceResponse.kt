/*
 * Holds a web-API response that lists loyalty redemption categories and merchants with two counts,
 * plus the error maps, info map, debug context and status required by BaseServiceResponse, and
 * carries it across Android Parcels. writeToParcel writes the fields in a fixed order: the two
 * ints, then each list or map prefixed by its size, then the debug list, then the status name. The
 * private Parcel constructor reads them back in that same order, so adding or reordering a field
 * means changing both sides together. Android rebuilds instances through the static CREATOR, which
 * hands the Parcel to Creator.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionCategory
import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionMerchant
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

/**
 * Every parameter has a default, so a no-argument call yields zero counts, empty collections and
 * status OK.
 */
data class LoyaltyRedemptionOptionsServiceResponse(val includedRedemptionsCount: Int = 0,
                                    val totalRedemptionsCountval: Int = 0,
                                    val redemptionCategories: List<LoyaltyRedemptionCategory> = emptyList(),
                                    val redemptionMerchants: List<LoyaltyRedemptionMerchant> = emptyList(),
                                    override val inputErrors:Map<String,String> = mapOf(),
                                    override val outputErrors:Map<String,String> = mapOf(),
                                    override val outputInfo:Map<String,String> = mapOf(),
                                    override val debugContext:List<String> = listOf(),
                                    override val status:ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    // Parcel entries are passed through as read, without null checks.
    @Suppress("UNCHECKED_CAST")
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            mutableListOf<LoyaltyRedemptionCategory?>().apply { for(x in 0 until source.readInt()) {add(source.readParcelable<LoyaltyRedemptionCategory>(LoyaltyRedemptionOptionsServiceResponse::class.java.classLoader))}} as List<LoyaltyRedemptionCategory>,
            mutableListOf<LoyaltyRedemptionMerchant?>().apply { for(x in 0 until source.readInt()) {add(source.readParcelable<LoyaltyRedemptionMerchant>(LoyaltyRedemptionOptionsServiceResponse::class.java.classLoader))}} as List<LoyaltyRedemptionMerchant>,
            mutableMapOf<String?,String?>().apply { for(x in 0 until source.readInt()) {put(source.readString(),source.readString())}} as Map<String,String>,
            mutableMapOf<String?,String?>().apply { for(x in 0 until source.readInt()) {put(source.readString(),source.readString())}} as Map<String,String>,
            mutableMapOf<String?,String?>().apply { for(x in 0 until source.readInt()) {put(source.readString(),source.readString())}} as Map<String,String>,
            source.createStringArrayList()!!,
            ResponseStatus.valueOf(source.readString()!!)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list or map is preceded by its size so the constructor's loops know how many entries
     * follow; for example, two categories write 2 and then two parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(includedRedemptionsCount)
        dest.writeInt(totalRedemptionsCountval)
        dest.writeInt(redemptionCategories.size)
        redemptionCategories.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(redemptionMerchants.size)
        redemptionMerchants.forEach {
            dest.writeParcelable(it, flags)
        }
        // The three maps share one layout: the size, then key and value strings in turn, so an
        // empty map writes only 0.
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
        // The status goes out by enum name and comes back through valueOf, so the name must still
        // match a ResponseStatus constant when read.
        dest.writeString(status.name)
    }

    /**
     * createFromParcel delegates to the private Parcel constructor, and newArray returns a
     * null-filled array of the requested size.
     */
    class Creator : Parcelable.Creator<LoyaltyRedemptionOptionsServiceResponse> {
        override fun createFromParcel(source: Parcel): LoyaltyRedemptionOptionsServiceResponse {
            return LoyaltyRedemptionOptionsServiceResponse(source)
        }

        override fun newArray(size: Int): Array<LoyaltyRedemptionOptionsServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyRedemptionOptionsServiceResponse> = Creator()
    }
}
