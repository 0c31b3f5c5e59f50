/*
 * Holds the fields of a benefit-code web API response and lets Android pass it between components
 * as a Parcel. writeToParcel writes every field in one fixed order, and the private Parcel
 * constructor, reached through Creator via CREATOR, reads them back in that same order, so the two
 * must change together. Lists and maps travel as a count followed by their elements or key/value
 * pairs, dates as Serializable objects, and status as its enum name.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

import org.joda.time.LocalDate

/**
 * Every property has a default, so an instance can be built with no arguments; singleUseCode is
 * the only one that can be reassigned.
 */
data class BenefitCodeResponse(
        var singleUseCode: String? = null,
        val discountStatus: String? = null,
        val createDate: LocalDate? = null,
        val expiryDate: LocalDate? = null,
        val discountCode: String? = null,
        val guid: String? = null,
        val clientId: String? = null,
        val ratePlans: List<RatePlan> = listOf(),
        val guestId: String? = null,
        val loyaltyAccounts: List<LoyaltyAccount> = listOf(),
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val authorizedBy: String? = null,
        override val inputErrors: Map<String, String> = mapOf(),
        override val outputErrors: Map<String, String> = mapOf(),
        override val outputInfo: Map<String, String> = mapOf(),
        override val debugContext: List<String> = listOf(),
        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    /**
     * Each read mirrors the write at the same position in writeToParcel. Rate plans and loyalty
     * accounts are resolved with this class's class loader, and a null read where !! is applied
     * throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            singleUseCode = parcel.readString(),
            discountStatus = parcel.readString(),
            createDate = parcel.readSerializable() as LocalDate?,
            expiryDate = parcel.readSerializable() as LocalDate?,
            discountCode = parcel.readString(),
            guid = parcel.readString(),
            clientId = parcel.readString(),
            ratePlans = mutableListOf<RatePlan>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(BenefitCodeResponse::class.java.classLoader)!!) } },
            guestId = parcel.readString(),
            loyaltyAccounts = mutableListOf<LoyaltyAccount>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(BenefitCodeResponse::class.java.classLoader)!!) } },
            firstName = parcel.readString(),
            lastName = parcel.readString(),
            email = parcel.readString(),
            authorizedBy = parcel.readString(),
            inputErrors = mutableMapOf<String, String>().apply { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } },
            outputErrors = mutableMapOf<String, String>().apply { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } },
            outputInfo = mutableMapOf<String, String>().apply { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } },
            debugContext = parcel.createStringArrayList()!!,
            status = ResponseStatus.valueOf(parcel.readString()!!)
    )

    /**
     * Zero marks that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(singleUseCode)
        dest.writeString(discountStatus)
        // A null date is written as null and comes back as null through the nullable cast in the
        // constructor.
        dest.writeSerializable(createDate)
        dest.writeSerializable(expiryDate)
        dest.writeString(discountCode)
        dest.writeString(guid)
        dest.writeString(clientId)

        // The size prefix tells the constructor how many elements to read; two rate plans write 2
        // and then two parcelables.
        dest.writeInt(ratePlans.size)
        ratePlans.forEach { dest.writeParcelable(it, flags) }

        dest.writeString(guestId)

        dest.writeInt(loyaltyAccounts.size)
        loyaltyAccounts.forEach { dest.writeParcelable(it, flags) }

        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(authorizedBy)

        // Each map writes its size and then alternating keys and values, so a map holding "a" to
        // "x" becomes 1, "a", "x".
        dest.writeInt(inputErrors.size)
        inputErrors.forEach { entry -> dest.writeString(entry.key); dest.writeString(entry.value) }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach { entry -> dest.writeString(entry.key); dest.writeString(entry.value) }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach { entry -> dest.writeString(entry.key); dest.writeString(entry.value) }
        dest.writeStringList(debugContext)
        // Reading uses ResponseStatus.valueOf, which throws IllegalArgumentException if the name
        // is not a constant of that enum.
        dest.writeString(status.name)
    }

    class Creator : Parcelable.Creator<BenefitCodeResponse> {
        override fun createFromParcel(parcel: Parcel) = BenefitCodeResponse(parcel)
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<BenefitCodeResponse>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitCodeResponse> = Creator()
    }
}
