/*
 * Carries one room rate offer and moves it through Android Parcels. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so any
 * change to one must be mirrored in the other. The nullable totalAmount and ratePlanCategories
 * fields are each preceded by a 0/1 presence flag. The categories are also preceded by their
 * count.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.place.LoyaltyRedemptionAmount
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.RatePlanCategory
import java.util.ArrayList

data class RoomRate(
    var ratePlan: RatePlan? = null,
    var roomRateDescription: String? = null,
    var numberOfRooms: Int = 0,
    var totalAmount: TotalAmount? = null,
    var loyaltyRedemptionAmount: LoyaltyRedemptionAmount? = null,
    var ratePlanCategories: List<RatePlanCategory>? = null
) : Parcelable {
    /**
     * Null whenever ratePlan is null.
     */
    val ratePlanCode: String?
        get() = ratePlan?.ratePlanCode

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ratePlan, flags)
        dest.writeString(roomRateDescription)
        dest.writeInt(numberOfRooms)
        // Writes flag 1 followed by TotalAmount's own fields inline, with no class name, so the
        // reader must call TotalAmount.CREATOR directly.
        if (totalAmount != null) {
            dest.writeInt(1)
            totalAmount!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(loyaltyRedemptionAmount, flags)
        // A list of two categories is written as 1, 2, item, item. A null list writes only 0 and
        // reads back as null. An empty list writes 1, 0 and reads back as an empty list.
        if (ratePlanCategories != null) {
            dest.writeInt(1)
            dest.writeInt(ratePlanCategories!!.size)
            for (plan in ratePlanCategories!!) {
                dest.writeParcelable(plan, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<RoomRate> {
        override fun createFromParcel(source: Parcel): RoomRate {
            val rp = source.readParcelable<RatePlan>(RoomRate::class.java.classLoader)
            val desc = source.readString()
            val count = source.readInt()
            val amount = if (source.readInt() == 0) null else TotalAmount.CREATOR.createFromParcel(source)
            val loyaltyRedemptionAmount =
                source.readParcelable<LoyaltyRedemptionAmount>(RoomRate::class.java.classLoader)
            var ratePlanCategories: MutableList<RatePlanCategory>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                ratePlanCategories = ArrayList(size)
                for (i in 0 until size) {
                    // The !! throws if a null category was written.
                    ratePlanCategories.add(source.readParcelable<RatePlanCategory>(RoomRate::class.java.classLoader)!!)
                }
            }
            return RoomRate(rp, desc, count, amount, loyaltyRedemptionAmount, ratePlanCategories)
        }

        override fun newArray(size: Int): Array<RoomRate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomRate> = Creator()
    }
}
