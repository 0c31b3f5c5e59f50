/*
 * Holds one service reply that carries reference lists (countries, currencies, rate plans),
 * feature flags, loyalty program summaries and the error, info and status fields that
 * BaseServiceResponse requires, and copies it through an Android Parcel. writeToParcel and
 * createFromParcel must stay in lockstep. Each list or map is written as an int count followed by
 * its entries, in one fixed field order. The creator reads the fields back in that same order. Any
 * field that is added or moved has to change both methods together, or every later read picks up
 * the wrong data.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

/**
 * Each collection defaults to empty and status defaults to OK, so a reply built with no arguments
 * parcels as a series of zero counts, an empty string list and "OK".
 */
data class ValueServiceResponse(
    var countries: List<Country> = emptyList(),
    var currencies: List<Currency> = emptyList(),
    var ratePlans: List<RatePlan> = emptyList(),
    var standardRatePlans: List<RatePlan> = emptyList(),
    var featureFlags: Map<String, Boolean> = emptyMap(),
    var loyaltyProgramSummaries: List<LoyaltyProgramSummary> = emptyList(),
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the layout that createFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(countries.size)
        countries.forEach { writeParcelable(it, flags) }

        writeInt(currencies.size)
        currencies.forEach { writeParcelable(it, flags) }

        writeInt(ratePlans.size)
        ratePlans.forEach { writeParcelable(it, flags) }

        writeInt(standardRatePlans.size)
        standardRatePlans.forEach { writeParcelable(it, flags) }

        // A map has no parcel writer here, so it goes out as a count followed by key/value pairs.
        writeInt(featureFlags.size)
        featureFlags.forEach { (k, v) ->
            writeString(k)
            // Each Boolean is stored as an int: true is written as 1, and the reader turns any
            // nonzero value back into true.
            writeInt(if (v) 1 else 0)
        }

        writeInt(loyaltyProgramSummaries.size)
        loyaltyProgramSummaries.forEach { writeParcelable(it, flags) }

        writeInt(inputErrors.size)
        inputErrors.forEach { (k, v) -> writeString(k); writeString(v) }

        writeInt(outputErrors.size)
        outputErrors.forEach { (k, v) -> writeString(k); writeString(v) }

        writeInt(outputInfo.size)
        outputInfo.forEach { (k, v) -> writeString(k); writeString(v) }

        // writeStringList writes its own length prefix, so it needs no separate count, and
        // createStringArrayList reads it back.
        writeStringList(debugContext)

        // The status is stored by its enum constant name. valueOf on the reading side throws if
        // the name no longer matches a constant.
        writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<ValueServiceResponse> {

        // Entries are taken as read from the parcel; their nullability is not checked here.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ValueServiceResponse = with(parcel) {
            // List(n) runs its builder n times in index order, so each read consumes one entry.
            // The class loader of this class resolves the model types.
            val countries = List(readInt()) { parcel.readParcelable<Country>(ValueServiceResponse::class.java.classLoader) } as List<Country>
            val currencies = List(parcel.readInt()) { parcel.readParcelable<Currency>(ValueServiceResponse::class.java.classLoader) } as List<Currency>
            val ratePlans = List(parcel.readInt()) { parcel.readParcelable<RatePlan>(ValueServiceResponse::class.java.classLoader) } as List<RatePlan>
            val standardRatePlans = List(parcel.readInt()) { parcel.readParcelable<RatePlan>(ValueServiceResponse::class.java.classLoader) } as List<RatePlan>
            val featureFlagsSize = readInt()
            // The LinkedHashMap is pre-sized to the count and keeps entries in the order they were
            // written. Repeated keys cannot appear, because the writer iterates a Map.
            val featureFlags = LinkedHashMap<String?, Boolean>(featureFlagsSize)
            repeat(featureFlagsSize) { featureFlags[readString()] = readInt() != 0 }
            val loyaltyProgramSummaries = List(readInt()) { parcel.readParcelable<LoyaltyProgramSummary>(ValueServiceResponse::class.java.classLoader) } as List<LoyaltyProgramSummary>

            val inputErrorsSize = readInt()
            val inputErrors = LinkedHashMap<String?, String?>(inputErrorsSize)
            repeat(inputErrorsSize) { inputErrors[readString()] = readString() }
            val outputErrorsSize = readInt()
            val outputErrors = LinkedHashMap<String?, String?>(outputErrorsSize)
            repeat(outputErrorsSize) { outputErrors[readString()] = readString() }
            val outputInfoSize = readInt()
            val outputInfo = LinkedHashMap<String?, String?>(outputInfoSize)
            repeat(outputInfoSize) { outputInfo[readString()] = readString() }

            val debugContext = createStringArrayList()
            // The `!!` throws if no status string was read.
            val status = ResponseStatus.valueOf(readString()!!)

            // The arguments are positional and must follow the constructor's declaration order.
            ValueServiceResponse(
                countries,
                currencies,
                ratePlans,
                standardRatePlans,
                featureFlags as Map<String, Boolean>,
                loyaltyProgramSummaries,
                inputErrors as Map<String, String>,
                outputErrors as Map<String, String>,
                outputInfo as Map<String, String>,
                debugContext!!,
                status
            )
        }

        /**
         * This lets the platform allocate typed arrays of this class, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<ValueServiceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
