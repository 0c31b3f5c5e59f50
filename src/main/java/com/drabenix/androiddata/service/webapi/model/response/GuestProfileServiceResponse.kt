/*
 * Carries a guest-profile web API response and converts it to and from an Android Parcel.
 * writeToParcel writes every field in one fixed order, and Creator.createFromParcel reads them
 * back in that same order, so any change to one must be mirrored in the other. Lists and maps are
 * written as an element count followed by their entries, nullable scalars get a 0/1 presence int
 * before the value, and enums travel as their constant names. The companion CREATOR hands the
 * Creator to the Parcelable machinery.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Factor
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.PPCAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

data class GuestProfileServiceResponse(
    var guestProfile: GuestProfile? = null,
    var guestProfileAuthenticationToken: String? = null,
    var loyaltyAccounts: List<LoyaltyAccount> = emptyList(),
    val personalizationMap: Map<String, List<String>> = emptyMap(),
    val factors: List<Factor> = emptyList(),
    val pointsPlusCashAccountStatus: PPCAccountStatus? = null,
    var yearToDateEliteNights: Int? = null,
    val loyaltyAccountForfeitureDate: LocalDate? = null,
    var onlineAccountStatus: OnlineAccountStatus? = null,
    @field:SerializedName("isAMigratedOnlineAccount") val isMigratedOnlineAccount: Boolean? = null,
    @field:SerializedName("userEligibleForPGC") val isUserEligibleForPhysicalGiftCard: Boolean = true,
    @field:SerializedName("userEligibleForDGC") val isUserEligibleForDigitalGiftCard: Boolean = true,
    @field:SerializedName("isMFAVerifiedInSession") val isMFAVerifiedInSession: Boolean = false,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(guestProfile, flags)
        dest.writeString(guestProfileAuthenticationToken)
        // The count comes first because the reader sizes its List(count) from it and then reads
        // exactly that many parcelables.
        dest.writeInt(loyaltyAccounts.size)
        loyaltyAccounts.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(personalizationMap.size)
        // Each entry is a key string followed by its string list; the reader rebuilds into a
        // LinkedHashMap, so the entry order written here is kept.
        personalizationMap.forEach { (key, list) ->
            dest.writeString(key)
            dest.writeStringList(list)
        }
        dest.writeInt(factors.size)
        factors.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(pointsPlusCashAccountStatus, flags)
        // Presence flag: null writes a single 0, while 12 writes 1 and then 12; the reader reads
        // the second int only after a nonzero flag.
        if (yearToDateEliteNights == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(yearToDateEliteNights!!)
        }
        // The date goes through Java serialization, and a null date is written and read back as
        // null.
        dest.writeSerializable(loyaltyAccountForfeitureDate)
        if (onlineAccountStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Only the constant name is stored, and the reader resolves it with valueOf, which
            // throws if the name matches no OnlineAccountStatus constant.
            dest.writeString(onlineAccountStatus!!.name)
        }
        if (isMigratedOnlineAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This gives three layouts: 0 for null, 1 then 1 for true, and 1 then 0 for false.
            dest.writeInt(if (isMigratedOnlineAccount) 1 else 0)
        }
        // These non-null booleans take one int each with no presence flag, and the reader treats
        // any nonzero value as true.
        dest.writeInt(if (isUserEligibleForPhysicalGiftCard) 1 else 0)
        dest.writeInt(if (isUserEligibleForDigitalGiftCard) 1 else 0)
        dest.writeInt(if (isMFAVerifiedInSession) 1 else 0)
        // All three string maps share one layout: a count, then alternating key and value strings.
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
        // Status is written last and must stay last in the reader.
        dest.writeString(status.name)
    }

    /**
     * Kotlin evaluates named arguments in the order they appear in the call, so the order of the
     * arguments below is the parcel read order and must match writeToParcel.
     */
    class Creator : Parcelable.Creator<GuestProfileServiceResponse> {
        // Entries are read as the parcel holds them, nulls included, without per-element checks.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GuestProfileServiceResponse {
            return GuestProfileServiceResponse(
                guestProfile = parcel.readParcelable(GuestProfileServiceResponse::class.java.classLoader),
                guestProfileAuthenticationToken = parcel.readString(),
                loyaltyAccounts = List(parcel.readInt()) {
                    // The class loader of this class is passed so the parcel can load the
                    // element's class and its CREATOR.
                    parcel.readParcelable<LoyaltyAccount>(GuestProfileServiceResponse::class.java.classLoader)
                } as List<LoyaltyAccount>,
                personalizationMap = parcel.readInt().let { size ->
                    LinkedHashMap<String?, List<String>?>(size).apply {
                        // createStringArrayList is the counterpart of writeStringList and yields
                        // null when a null list was written.
                        repeat(size) { put(parcel.readString(), parcel.createStringArrayList()) }
                    }
                } as Map<String, List<String>>,
                factors = List(parcel.readInt()) {
                    parcel.readParcelable<Factor>(GuestProfileServiceResponse::class.java.classLoader)
                } as List<Factor>,
                pointsPlusCashAccountStatus = parcel.readParcelable(GuestProfileServiceResponse::class.java.classLoader),
                yearToDateEliteNights = if (parcel.readInt() == 0) null else parcel.readInt(),
                loyaltyAccountForfeitureDate = parcel.readSerializable() as LocalDate?,
                onlineAccountStatus = if (parcel.readInt() == 0) null else OnlineAccountStatus.valueOf(parcel.readString()!!),
                isMigratedOnlineAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isUserEligibleForPhysicalGiftCard = parcel.readInt() != 0,
                isUserEligibleForDigitalGiftCard = parcel.readInt() != 0,
                isMFAVerifiedInSession = parcel.readInt() != 0,
                inputErrors = parcel.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        // Key then value is read for each entry, matching the pairs writeToParcel
                        // emitted.
                        repeat(size) { put(parcel.readString(), parcel.readString()) }
                    }
                } as Map<String, String>,
                outputErrors = parcel.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) { put(parcel.readString(), parcel.readString()) }
                    }
                } as Map<String, String>,
                outputInfo = parcel.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) { put(parcel.readString(), parcel.readString()) }
                    }
                } as Map<String, String>,
                debugContext = parcel.createStringArrayList()!!,
                status = ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Supplies an empty typed array of the requested size for the Parcelable machinery to
         * fill.
         */
        override fun newArray(size: Int): Array<GuestProfileServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestProfileServiceResponse> = Creator()
    }
}
