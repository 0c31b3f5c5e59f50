/*
 * Converts an account-state response to and from an Android Parcel: guest profile, loyalty
 * accounts, a personalization map of string lists, the three string maps, the debug list, then the
 * status. writeToParcel and Creator.createFromParcel must keep exactly the same field order,
 * because the parcel has no field markers. Unlike the promotions response, nullability of the
 * profile is left to writeParcelable and readParcelable rather than to an explicit flag.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class UserAccountStateServiceResponse(
    val guestProfile: GuestProfile? = null,
    val loyaltyAccounts: List<LoyaltyAccount> = emptyList(),
    val personalizationMap: Map<String, List<String>> = mapOf(),
    override val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records null on its own, so readParcelable returns null for a missing
        // profile and needs no separate presence flag.
        parcel.writeParcelable(guestProfile, flags)
        // The list is non-null, so a count is enough; zero accounts writes just 0.
        parcel.writeInt(loyaltyAccounts.size)
        loyaltyAccounts.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(personalizationMap.size)
        personalizationMap.forEach {
            parcel.writeString(it.key)
            // Each entry is a key followed by its whole string list, which createStringArrayList
            // reads back in the same order.
            parcel.writeStringList(it.value)
        }
        parcel.writeInt(inputErrors.size)
        inputErrors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(outputErrors.size)
        outputErrors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(outputInfo.size)
        outputInfo.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeStringList(debugContext)
        parcel.writeString(status.name)
    }

    @Suppress("UNCHECKED_CAST")
    class Creator : Parcelable.Creator<UserAccountStateServiceResponse> {
        override fun createFromParcel(parcel: Parcel): UserAccountStateServiceResponse {
            val guestProfile = parcel.readParcelable<GuestProfile?>(UserAccountStateServiceResponse::class.java.classLoader)
            val loyaltyAccounts =
                (0 until parcel.readInt()).map { parcel.readParcelable<LoyaltyAccount>(UserAccountStateServiceResponse::class.java.classLoader) } as List<LoyaltyAccount>
            val personalizationMap =
                (0 until parcel.readInt()).map { parcel.readString() to parcel.createStringArrayList() }.toMap() as Map<String, List<String>>
            return UserAccountStateServiceResponse(
                guestProfile,
                loyaltyAccounts,
                personalizationMap,
                (0 until parcel.readInt()).map { parcel.readString() to parcel.readString() }.toMap() as Map<String, String>,
                (0 until parcel.readInt()).map { parcel.readString() to parcel.readString() }.toMap() as Map<String, String>,
                (0 until parcel.readInt()).map { parcel.readString() to parcel.readString() }.toMap() as Map<String, String>,
                parcel.createStringArrayList()!!, ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserAccountStateServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccountStateServiceResponse> = Creator()
    }
}
