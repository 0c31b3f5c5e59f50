/*
 * Holds a list of loyalty options plus the shared error, info, debug and status fields of a
 * service response, and lets Android pass the whole object through a Parcel. writeToParcel writes
 * every field in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order. Adding, removing or reordering a field means changing both methods together. CREATOR
 * exposes the Creator to the platform's unparcelling lookup.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.LoyaltyOption
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LoyaltyOptionsServiceResponse(
    val options: List<LoyaltyOption> = emptyList(),
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK): BaseServiceResponse, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each collection is written after its size, so the reader knows how many items follow.
        // For example, two options write 2 and then two parcelables.
        dest.writeInt(options.size)
        options.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(inputErrors.size)
        // Each entry writes its key and then its value, so {"a" to "x"} becomes 1, "a", "x".
        inputErrors.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        dest.writeInt(outputErrors.size)
        outputErrors.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        dest.writeInt(outputInfo.size)
        outputInfo.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        dest.writeStringList(debugContext)
        // The status is stored by its enum constant name. On reading, valueOf throws if that name
        // matches no constant.
        dest.writeString(status.name)
    }

    class Creator : Parcelable.Creator<LoyaltyOptionsServiceResponse> {
        override fun createFromParcel(source: Parcel): LoyaltyOptionsServiceResponse {
            val options = mutableListOf<LoyaltyOption>()
            // The class loader lets the parcel resolve the LoyaltyOption type. A null item fails
            // at !!.
            repeat(source.readInt()) { options.add(source.readParcelable(LoyaltyOptionsServiceResponse::class.java.classLoader)!!) }
            val inputErrors = mutableMapOf<String, String>()
            // The key is read before the value, matching the write order.
            repeat(source.readInt()) { inputErrors[source.readString()!!] = source.readString()!! }
            val outputErrors = mutableMapOf<String, String>()
            repeat(source.readInt()) { outputErrors[source.readString()!!] = source.readString()!! }
            val outputInfo = mutableMapOf<String, String>()
            repeat(source.readInt()) { outputInfo[source.readString()!!] = source.readString()!! }
            val debugContext = source.createStringArrayList()!!
            val status = ResponseStatus.valueOf(source.readString()!!)
            return LoyaltyOptionsServiceResponse(options, inputErrors, outputErrors, outputInfo, debugContext, status)
        }

        override fun newArray(size: Int): Array<LoyaltyOptionsServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoyaltyOptionsServiceResponse> = Creator()
    }
}
